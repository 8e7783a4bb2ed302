package com.hp.ov.cfa.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZCopyFile {

  /**
   * Copies byte by byte and overwrites the target. Copies and moves run one at a time across the
   * class. The source is deleted only after both streams close, and the result of that delete is
   * ignored.
   */
  private static synchronized void fileCopy(String srcFileName, String targetFileName, boolean doMove) throws IOException {
    File src    = new File(srcFileName);
    File target = new File(targetFileName);
    try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(src));
         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
      int c;
      while((c = in.read()) != -1) {
        out.write(c);
      }
    }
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
    File dir = new File(delDirName);
    // Deletes the accepted entries one level deep. A non-empty subdirectory is not removed, and
    // the final delete of the directory then fails without notice.
    String[] list = dir.list(filter);
    File entry = null;
    if ( ((list != null) && (list.length > 0)) ) {
      for (int i = 0; i < list.length; i++) {
	entry = new File(delDirName + "/" + list[i]);
	entry.delete();
      }
    }
    dir.delete(); //will be left empty
  }
}
