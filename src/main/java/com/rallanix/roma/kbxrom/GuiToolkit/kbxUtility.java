package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.applet.Applet;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** 
 * This class provides utility functions that are the same regardless 
 * of the application. 
 */
public class kbxUtility {

/* Message Variables and their message ids. */
public static final String CLASSID = classForName("com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility").getName();
/**
 * CLASSID comes from Class.forName, so the ids below follow the real class name. Appending one
 * char gives keys such as "com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility0" for
 * kbxResources.getString.
 */
public static final String MSG_FILE_COULD_NOT_BE_EXTRACTED = CLASSID + '0';
public static final String MSG_FILE_COULD_NOT_BE_EXTRACTED_INTO = CLASSID + '1';
public static final String MSG_FILE_ENDED_PREMATURELY = CLASSID + '2';
public static final String TITLE_ERROR = CLASSID + '3';
public static final String TITLE_INFORMATION = CLASSID + '4';
public static final String TITLE_WARNING = CLASSID + '5';

/**
 * Chunk size for reads in fromJar and the starting capacity of its output buffer. Larger entries
 * still work because the output grows as needed.
 */
private static final int BUFFER = 1024;
private static final String IMAGES = "images";
/**
 * One switch shared by every caller of beep. showInfo and showWarning set it back to true.
 */
private static boolean          m_bBeeps   =  true;
/**
 * Must stay below CLASSID. Static fields initialize in textual order, so if this line came first
 * it would see CLASSID as null.
 */
private static kbxRasTrace      m_oRas     = new kbxRasTrace(CLASSID);


///////////////////////////////////////////////////////////////////////////////
/**
 * beep ...
 */
///////////////////////////////////////////////////////////////////////////////
public static void beep() {
    if (m_bBeeps) {
        Toolkit.getDefaultToolkit().beep();
    }
}

///////////////////////////////////////////////////////////////////////////////
/**
 * beep ...
 * @param bBeeps
 */
///////////////////////////////////////////////////////////////////////////////
public static void beep(boolean bBeeps) {
    // The flag is stored, not used for this call only, so later beep() calls follow it too.
    setBeeps(bBeeps);
    beep();
}

///////////////////////////////////////////////////////////////////////////////
/**
 * setBeeps ...
 * @param beeps
 */
///////////////////////////////////////////////////////////////////////////////
public static void setBeeps(boolean beeps) {
    m_bBeeps = beeps;
}

///////////////////////////////////////////////////////////////////////////////
/**
 * isBeeps ...
 */
///////////////////////////////////////////////////////////////////////////////
public static boolean isBeeps() {
    return m_bBeeps;
}

///////////////////////////////////////////////////////////////////////////////
/**
 * Runs the task on the event dispatch thread and waits for it to end. On that
 * thread itself the task runs at once, since invokeAndWait throws there.
 */
///////////////////////////////////////////////////////////////////////////////
public static void invokeAndWait(Runnable task)
        throws InterruptedException, InvocationTargetException {
    if (SwingUtilities.isEventDispatchThread())
        task.run();
    else
        SwingUtilities.invokeAndWait(task);
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Extracts a file from a jar archive.
 *
 * @param strJarFile
 *          java.lang.String - The filename of the *.jar file's contents
 *          to extract
 * @param entry
 *          java.lang.String - The name of the entry to extract
 * @return A byte array representing the file.
 */
/////////////////////////////////////////////////////////////////////////////
public static byte[] fromJar(String strJarFile, String entry) {
    byte[] data = null;
    // Backslashes become '/' to match zip entry names. A null entry becomes the empty string.
    String strEntry = getStandardFilename(entry);

    ZipInputStream in = null;
    try {
        // An application reads the jar as a local file path. An applet resolves it against its
        // document base, whereas getImage uses the code base.
        if (kbxAppletFrame.isApplication()) {
            in = new ZipInputStream(new FileInputStream(strJarFile));
        } else {
            Applet applet = kbxAppletFrame.getApplet();
            URL url = new URL(applet.getDocumentBase(), strJarFile);
            in = new ZipInputStream(url.openStream());
        }

        // Scans entries in order and stops at the first whose name matches, ignoring case. A jar
        // with no matching entry yields null through the catch below.
        while (data == null) {
            ZipEntry ze = in.getNextEntry();
            if (strEntry.equalsIgnoreCase(ze.getName())) {
                ByteArrayOutputStream out =
                        new ByteArrayOutputStream(BUFFER);
                byte[] buf = new byte[BUFFER];
                int read = 0;
                // read returns -1 at the end of the current entry, not of the whole archive.
                while ((read = in.read(buf)) > 0) {
                    out.write(buf, 0, read);
                }
                out.flush();
                data = out.toByteArray();
            }
            // Closing the entry positions the stream for the next getNextEntry call.
            in.closeEntry();
        }
        in.close();

    } catch (EOFException ex) {
        // Only a truncated archive is reported to the user, in a modal dialog. Every other failure
        // returns null without a message.
        showError(kbxResources.getString(MSG_FILE_ENDED_PREMATURELY, strEntry, strJarFile));
        data = null;

    } catch (Exception ex) {
        data = null;
    } finally {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ex) {
            }
        }
    }

    return data;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Get an image from a *.jar file.
 *
 * @param   classbase Class
 *            The class of the base of the package the associated class
 *            file is located in.
 * @param   classname String
 *            The name of the image entry inside the jar file.
 * @param   filename java.lang.String
 *          The name of the jar file.
 *
 * @return  java.awt.Image
 *          The image that was retrieved from the *.jar file.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getJarImage(Class classbase, String classname, String filename) {
    // The new Label is only the MediaTracker owner needed to wait for the image.
    return getJarImage(new Label(), classbase, classname, filename);
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Get an image from a *.jar file.
 *
 * @param   base String
 *            The partial package string of the file to locate.
 * @param   classname String
 *            The name of the image entry inside the jar file.
 * @param   filename java.lang.String
 *          The name of the jar file.
 *
 * @return  java.awt.Image
 *          The image that was retrieved from the *.jar file.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getJarImage(String base, String classname, String filename) {
    return getJarImage(new Label(), base, classname, filename);
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Get an image from a jar file.
 *
 * @param   comp Component
 *            The component of queueing the request of the image.
 * @param   classbase Class
 *            The class of the base of the package the associated class
 *            file is located in.
 * @param   classname String
 *            The name of the image entry inside the jar file.
 * @param   filename java.lang.String
 *          The name of the jar file.
 *
 * @return  java.awt.Image
 *          The image that was retrieved from the *.jar file.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getJarImage(Component comp,
                                Class classbase,
                                String classname,
                                String filename) {
    Image img = null;

    // Any null argument returns null, with no fallback lookup.
    if (comp != null &&
        classbase != null &&
        classname != null &&
        filename != null) {
        // Entries are looked up under the class's package path plus "/images", for example
        // com/rallanix/roma/kbxrom/GuiToolkit/images/ followed by classname.
        img = getJarImage(comp, getImageBase(classbase), classname, filename);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Get an image from a jar file.
 *
 * @param   comp Component
 *            The component of queueing the request of the image.
 * @param   base String
 *            The partial package string of the file to locate.
 * @param   classname String
 *            The name of the image entry inside the jar file.
 * @param   filename java.lang.String
 *          The name of the jar file.
 *
 * @return  java.awt.Image
 *          The image that was retrieved from the *.jar file.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getJarImage(Component comp,
                                String base,
                                String classname,
                                String filename) {
    Image img = null;

    if (comp != null && base != null && classname != null && filename != null) {
        // Jar entry names always use '/', whatever the platform separator is.
        byte[] data = fromJar(filename, base + "/" + classname);
        if (data != null) {
            img = Toolkit.getDefaultToolkit().createImage(data);
            if (img != null) {
                MediaTracker m_mediaTracker = new MediaTracker(comp);
                m_mediaTracker.addImage(img, 0);
                try {
                    // Blocks until decoding finishes, so callers get an image whose size is known.
                    // An interrupt only stops the wait, and the image is returned as it is.
                    m_mediaTracker.waitForID(0);
                } catch(InterruptedException ex) {
                }
            }
        }
    }

    // Falls back to a file load, or an applet code base load, of base plus classname when the jar
    // has no such entry or cannot be read.
    if (img == null) {
        img = getClassImage(comp, base, classname);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Get an image from a jar file.
 *
 * @param   obj Component
 *            The component of queueing the request of the image.
 * @param   classname String
 *            The name of the image entry inside the jar file.
 * @param   filename java.lang.String
 *          The name of the jar file.
 *
 * @return  java.awt.Image
 *          The image that was retrieved from the *.jar file.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getJarImage(Component obj,
                                String classname,
                                String filename) {
    Image img = null;

    if (obj != null) {
        img = getJarImage(obj, obj.getClass(), classname, filename);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Gets the class base of a class.
 *
 * @param   clss Class
 *            The class to determine the base of.
 * @return java.lang.String 
 *          The base of the file or class location.
 */
/////////////////////////////////////////////////////////////////////////////
public static String getClassBase(Class clss) {
    String base = null;

    // Drops the simple class name and turns dots into slashes:
    // com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility gives com/rallanix/roma/kbxrom/GuiToolkit. A null
    // class gives null.
    if (clss != null) {
        int pos = 0;
        base =
                clss.getName();
        pos =
                base.lastIndexOf('.');
        if (pos >= 0) {
            base =
                    base.substring(0, pos);
        }
        base =
                base.replace('.', '/');
    }

    return base;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Load an external image.
 *
 * @param   classbase Class
 *            The class of the base of the package the associated class
 *            file is located in.
 * @param   filename java.lang.String
 *          The name of the file of the external image.
 *
 * @return  java.awt.Image
 *          The image that was loaded.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getClassImage(Class classbase, String filename) {
    return getClassImage(new Label(), classbase, filename);
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Load an external image.
 *
 * @param   comp Component
 *            The component of queueing the request of the external image.
 * @param   classbase Class
 *            The class of the base of the package the associated class
 *            file is located in.
 * @param   filename java.lang.String
 *          The name of the file of the external image.
 *
 * @return  java.awt.Image
 *          The image that was loaded.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getClassImage(Component comp,
                                  Class classbase,
                                  String filename) {
    Image img = null;

    if (comp != null && classbase != null && filename != null) {
        // The image is located by filename alone and is always loaded synchronously.
        img = getImage(comp, filename, true);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Load an external image.
 *
 * @param   comp Component
 *            The component of queueing the request of the external image.
 * @param   base String
 *            The partial package string of the file to locate.
 * @param   classname String
 *            The file name of the image below the base.
 *
 * @return  java.awt.Image
 *          The image that was loaded.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getClassImage(Component comp, String base, String classname) {
    Image img = null;

    if (comp != null && base != null && classname != null) {
        // Joined with the platform separator, unlike the '/' used for jar entry names.
        img = getImage(comp, base + File.separator + classname, true);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Load an external image.
 *
 * @param   obj Component
 *            The component of queueing the request of the external image.
 * @param   filename java.lang.String
 *          The name of the file of the external image.
 *
 * @return  java.awt.Image
 *          The image that was loaded.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getClassImage(Component obj, String filename) {
    Image img = null;

    if (obj != null) {
        img = getClassImage(obj, obj.getClass(), filename);
    }

    return img;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Load an external image.
 *
 * @param   comp Component
 *            The component of queueing the request of the external image.
 * @param   filename java.lang.String
 *          The name of the file of the external image.
 * @param   doThisSynchronous boolean
 *          The method of retrieving the image - asynchronous or synchronous.
 *          True means that it is being requested synchronously.
 *
 * @return  java.awt.Image
 *          The image that was loaded.
 */
/////////////////////////////////////////////////////////////////////////////
public static Image getImage(Component comp, String filename, boolean doThisSynchronous) {
    MediaTracker m_mediaTracker;
    Image i = null;

    if (comp != null && filename != null) {
        // An application treats filename as a local path. An applet resolves it against its code
        // base. In applet mode with no applet the result is null.
        if (kbxAppletFrame.isApplication()) {
            i = Toolkit.getDefaultToolkit().getImage(filename);
        } else {
            Applet applet = null;
            applet = kbxAppletFrame.getApplet();
            if (applet != null) {
                try {
                    URL url = new URL(applet.getCodeBase(), filename);
                    i =
                            applet.getImage(url);
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // An asynchronous request may still be pending here, so the width test below applies only
        // to synchronous requests.
        if (i != null && doThisSynchronous) {
            m_mediaTracker =
                    new MediaTracker(comp);
            m_mediaTracker.addImage(i, 0);
            try {
                m_mediaTracker.waitForID(0);
            } catch(InterruptedException ex) {
            }
        }

        if (i != null && doThisSynchronous) {
            // getWidth returns -1 while the width is unknown, which after a completed wait means
            // loading failed. Such images are returned as null.
            int ixImageWidth = i.getWidth(comp);
            if (ixImageWidth == -1) {
                i =
                        null;
            }
        }
    }

    return i;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Gets the image base.
 *
 * @param   clss java.lang.Class 
 *          The base class of the image.
 *
 * @return String
 *          The base in which all images are located.
 */
/////////////////////////////////////////////////////////////////////////////
public static String getImageBase(Class clss) {
    String s = null;

    if (clss != null) {
        // For kbxUtility this gives com/rallanix/roma/kbxrom/GuiToolkit/images.
        s = getClassBase(clss) + "/" + IMAGES;
    }

    return s;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Gets the image file.
 *
 * @param   clss java.lang.Class 
 *          The base class of the image.
 * @param   imagefile java.lang.String 
 *          The file name of the image.
 *
 * @return String
 *          The path of the image file below the image base.
 */
/////////////////////////////////////////////////////////////////////////////
public static String getImageFile(Class clss, String imagefile) {
    String s = getImageBase(clss);

    if (s != null && imagefile != null) {
        // A null imagefile leaves the base unchanged, and a null class gives null.
        s += "/" + imagefile;
    }

    return s;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Creates an kbxUtility object.
 *
 */
/////////////////////////////////////////////////////////////////////////////
public kbxUtility() {
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Returns the filename with Java standard separator characters.
 *
 * @param filename java.lang.String
 *          The filename to parse and replace.
 *
 * @return String
 *          The filename with replaced slashes.
 */
/////////////////////////////////////////////////////////////////////////////
static public String getStandardFilename(String filename) {
    String strM_filename = "";

    // Null maps to "" rather than null, so callers can use the result without a null check.
    if (filename != null) {
        strM_filename =
                filename.replace('\\', '/');
    }

    return strM_filename;
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Returns the currently running thread's name.
 *
 * @return String
 *          The id of the thread that called this method.
 */
/////////////////////////////////////////////////////////////////////////////
static public String getThreadId() {
    return Thread.currentThread().getName();
}


/////////////////////////////////////////////////////////////////////////////
/**
 * Asks the question of the user and returns an integer output from the process
 * of asking.
 *
 * @param title
 *            The title of the message box.<br>
 * @param message
 *            The query to ask.<br>
 * @param mode
 *            The mode of the message box.<br>
 * @return int The id of the answer chosen by the user.
 */
/////////////////////////////////////////////////////////////////////////////
static public int confirmAction(String title, String message, int mode) {
    return kbxMsgBox.run(title, message, mode);
}


///////////////////////////////////////////////////////////////////////////////
/**
 *showError ...
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showError(String message) {
    showError(kbxResources.getString(TITLE_ERROR), message);
}


///////////////////////////////////////////////////////////////////////////////
/* showError - Log and display an application error. */
/**
 *showError ...
 * @param title
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showError(String title, String message) {
  kbxAppletFrame appletFrame = kbxAppletFrame.getAppletFrame();
  // The dialog is modal, so the trace line is written only after the user closes it.
  JOptionPane.showMessageDialog(appletFrame,
                                message,
                                title,
                                JOptionPane.ERROR_MESSAGE);

    m_oRas.PrintString ("[" + title + "] " + message);
}


///////////////////////////////////////////////////////////////////////////////
/**
 * showErrorMore ...
 * @param title
 * @param message
 * @param data
 */
///////////////////////////////////////////////////////////////////////////////
static public void showErrorMore(String title, String message, String data) {
    kbxAppletFrame appletFrame = kbxAppletFrame.getAppletFrame();
    // Unlike the other show methods, this one writes no trace line.
    kbxErrorMoreDialog errorDialog = new kbxErrorMoreDialog(appletFrame, title, message, data, kbxErrorMoreDialog.STYLE_OK);
    errorDialog.show();
}


///////////////////////////////////////////////////////////////////////////////
/**
 * showInfo ...
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showInfo(String message) {
    showInfo(kbxResources.getString(TITLE_INFORMATION), message);
}


///////////////////////////////////////////////////////////////////////////////
/**
 * showInfo ...
 * @param title
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showInfo(String title, String message) {
    kbxAppletFrame appletFrame = kbxAppletFrame.getAppletFrame();
    // Turns beeping back on for all callers before sounding, which overrides an earlier
    // setBeeps(false).
    beep(true);
    JOptionPane.showMessageDialog(appletFrame, message, title, JOptionPane.INFORMATION_MESSAGE);

    m_oRas.PrintString ("[" + title + "] " + message);
}


///////////////////////////////////////////////////////////////////////////////
/**
 * showWarning ...
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showWarning(String message) {
    showWarning(kbxResources.getString(TITLE_WARNING), message);
}


///////////////////////////////////////////////////////////////////////////////
/**
 * showWarning ...
 * @param title
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
static public void showWarning(String title, String message) {
    kbxAppletFrame appletFrame = kbxAppletFrame.getAppletFrame();
    // Same as showInfo: beeping is switched on for all later callers.
    beep(true);
    JOptionPane.showMessageDialog(appletFrame, message, title, JOptionPane.WARNING_MESSAGE);

    m_oRas.PrintString ("[" + title + "] " + message);
}




///////////////////////////////////////////////////////////////////////////////
/**
 * This method formats text automatically for width in forcing returns based
 * on word searches.
 * @param text
 * @param width
 * @return String
 */
///////////////////////////////////////////////////////////////////////////////

public static String wordWrap(String text, int width) {
    // Without FontMetrics, width counts characters rather than pixels.
    return wordWrap(text, width, null);
}


///////////////////////////////////////////////////////////////////////////////
/**
 * This method formats text automatically for width in forcing returns based
 * on word searches.
 * @param text
 * @param width
 * @param fm
 * @return String
 */
///////////////////////////////////////////////////////////////////////////////
public static String wordWrap(String text, int width, FontMetrics fm) {
    // Packs words greedily and breaks once a line reaches width, so kept lines are narrower than
    // width. With width 6 and no metrics, "aa bb cc" gives "aa bb\ncc", because "aa bb cc" is 8
    // wide.
    StringBuffer out = new StringBuffer();
    StringBuffer line = null;
    // text must not be null. Runs of spaces, tabs or newlines all count as one separator, so
    // existing line breaks are not kept.
    StringTokenizer s = new StringTokenizer(text);
    String word;
    String sl;

    sl = "";
    while (s.hasMoreTokens()) {
        line = new StringBuffer(sl);
        word = s.nextToken();

        if (line.length() > 0) {
            line.append(' ');
        }

        line.append(word);
        int w;
        if (fm != null) {
            w = fm.stringWidth(line.toString());
        } else {
            w = line.length();
        }

        // The line gets too wide: emit the previous line, start a new one with the word
        if (sl.length() > 0 && w >= width) {
            // The first emitted line gets no leading newline.
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(sl);
            // A word is never split. One that alone is wider than width becomes a line by itself.
            line = new StringBuffer(word);
        }
        sl =
                line.toString();
    }

    // The pending line is always emitted, so empty text yields "".
    if (out.length() > 0) {
        out.append('\n');
    }
    out.append(sl);

    return out.toString();
}


///////////////////////////////////////////////////////////////////////////////
/**
 * Return a runtime class by name.
 * @param name
 * @return Class
 */
///////////////////////////////////////////////////////////////////////////////
static Class classForName(String name) {
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException e) {
        // Turns the checked exception into an Error so the method can initialize static fields
        // such as CLASSID.
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
