/*
 * Maps songs to files in a chaohuomusic folder at the external storage root. getDownloadPath names
 * each file from the song name, singer name and code, joined by double underscores.
 * hasDownloadedFileWithContext checks that exact path. The two listing methods return stored file
 * names without their extension, and one of them sorts newest first.
 */
package com.quatatec.superfirevideo.utils;

import android.content.Context;
import android.os.Environment;

import com.quatatec.superfirevideo.entity.MusicInfoBean;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PlayerUtils {

  public static String localDir(Context context) {
    return Environment.getExternalStorageDirectory() +
        File.separator + "chaohuomusic" + File.separator;
  }

  public static String ensureLocalDir(Context context) {
    String p = localDir(context);
    File f = new File(p);
    if (!f.exists()) {
      f.mkdirs();
    }
    return p;
  }

  public static String getDownloadPath(Context context, MusicInfoBean audio) {
    String[] sp = audio.getPlayUrl().split("\\.");
    String suffix = sp[sp.length - 1];
    if (suffix.contains("/")) {
      suffix = "mp3";
    }
    String fileName = fileNamePart(audio.getSongNameOld()) + "__" + fileNamePart(audio.getSingerNameOld())
        + "__" + fileNamePart(audio.getCode());

    fileName = fileName + "." + suffix;
    return localDir(context) + File.separator + fileName;
  }

  private static String fileNamePart(String part) {
    // String.valueOf turns a null part into the text "null", and separator characters become
    // underscores so that a name cannot add directory levels.
    return String.valueOf(part).replace('/', '_').replace('\\', '_')
        .replace(File.separatorChar, '_');
  }

  public List<String> getDownloadedCodeList(Context context) {
    String p = localDir(context);
    File f = new File(p);
    if (!f.exists()) {
      return new ArrayList<>();
    }
    FilenameFilter filter = new FilenameFilter() {
      @Override public boolean accept(File dir, String name) {
        return name.endsWith(".mp3") || name.endsWith(".flac") || name.endsWith(".ace");
      }
    };
    // listFiles returns null when the path is not a readable directory, and that case gives an
    // empty list.
    File[] files = f.listFiles(filter);
    if (files == null) {
      return new ArrayList<>();
    }
    // newest first
    Arrays.sort(files, new Comparator<File>() {
      @Override public boolean equals(Object obj) {
        return true;
      }

      @Override public int compare(File o1, File o2) {
        // A positive difference means o2 is newer, so o1 sorts after it. The sign is mapped to -1,
        // 0 or 1 rather than cast, so large time gaps cannot overflow an int.
        long diff = o2.lastModified() - o1.lastModified();
        if (diff > 0) {
          return 1;
        } else if (diff == 0) {
          return 0;
        } else {
          return -1;
        }
      }
    });
    // Each name loses its extension. For example, "Song__Singer__123.mp3" gives
    // "Song__Singer__123".
    return GenericCompact.map(Arrays.asList(files), x -> x.getName().substring(0, x.getName().lastIndexOf('.')));
  }

  public static boolean hasDownloadedFileWithContext(Context context, MusicInfoBean audio) {
    String p = localDir(context);
    File f = new File(p);
    // If the folder is missing the file cannot exist, so the full path is never built.
    if (!f.exists()) {
      return false;
    }
    p = getDownloadPath(context, audio);
    f = new File(p);
    return f.exists();
  }

  public static List<String> getDownloadedCodeListWithContext(Context context) {
    String p = localDir(context);
    File f = new File(p);
    if (!f.exists()) {
      return new ArrayList<>();
    }
    FilenameFilter filter = new FilenameFilter() {
      @Override public boolean accept(File dir, String name) {
        return name.endsWith(".mp3") || name.endsWith(".flac") || name.endsWith(".ace");
      }
    };
    // Unlike getDownloadedCodeList, this method does no sorting; names come back in File.list
    // order, which is unspecified.
    String[] files = f.list(filter);
    if (files == null) {
      return new ArrayList<>();
    }
    return GenericCompact.map(Arrays.asList(files), x -> x.substring(0, x.lastIndexOf('.')));
  }
}
