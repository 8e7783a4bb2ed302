package com.hp.ov.cfa.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ZCopyFile {

  /**
   * Copies character by character in the default charset and overwrites the target. Copies and
   * moves run one at a time across the class. The source is deleted only after both streams close,
   * and the result of that delete is ignored.
   */
  private static synchronized void fileCopy(String srcFileName, String targetFileName, boolean doMove) throws IOException {
    File src    = new File(srcFileName);
    File target = new File(targetFileName);
    FileReader in = new FileReader(src);
    FileWriter out = new FileWriter(target);

    int c;
    while((c = in.read()) != -1) {
      out.write(c);
    }
    in.close();
    out.close();
    if (doMove) {
      src.delete();
    }
  }

  public static void copyFile(String srcFileName, String targetFileName) throws IOException
  {
    ZCopyFile.fileCopy(srcFileName, targetFileName, false);
  }

  public static void moveFile(String srcFileName, String targetFileName) throws IOException
  {
    ZCopyFile.fileCopy(srcFileName, targetFileName, true);
  }
  public synchronized static void rmdir(String delDirName) throws IOException {
    ZWildCardFilter filter = new ZWildCardFilter("*");
    File dout = new File(delDirName);
    // Deletes the accepted entries one level deep. A non-empty subdirectory is not removed, and
    // the final delete of the directory then fails without notice.
    String[] list = dout.list(filter);
    File fout = null;
    if ( ((list != null) && (list.length > 0)) ) {
      for (int i = 0; i < list.length; i++) {
	fout = new File(delDirName + "/" + list[i]);
	fout.delete();
      }
    }
    dout.delete(); //will be left empty
  }
}
