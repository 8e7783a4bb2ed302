<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset version="2.0">
  <title>Test Help</title>
  <maps>
    <homeID>home</homeID>
    <mapref location="map.jhm"/>
  </maps>
</helpset>
