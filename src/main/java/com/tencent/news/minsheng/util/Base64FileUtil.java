/*
 * Reads and writes Base64 text: whole files whose content is one Base64 block, app assets, and
 * Java-serialized objects encoded as strings. Per-key lock objects come from a weak map, and
 * readAssetBase64 serializes reads of one asset name on them. Append mode in writeBase64File goes
 * through readBase64File and ensureFile. The write, read, encode and asset methods turn I/O
 * failures into false or empty results, while ensureFile and decodeObject throw.
 */
package com.tencent.news.minsheng.util;

import android.content.Context;
import android.util.Base64;

import org.apache.http.util.ByteArrayBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class Base64FileUtil {

    private static final Map<String, Object> locks = new WeakHashMap<String, Object>();

    /**
     * Synchronized on the class so two threads asking for one key get a single lock object; null
     * is mapped to the empty-string key. While the map keeps an entry, equal keys return the same
     * object.
     */
    public synchronized static Object getLock(String url) {
        if (url == null) {
            url = "";
        }
        Object lock = locks.get(url);
        if (lock == null) {
            lock = new Object();
            locks.put(url, lock);
        }
        return lock;
    }

    /**
     * Writes the Base64 of the text's default-charset bytes, creating folders and the file as
     * needed. Returns false when encoding, creating or writing throws, or closing fails. Append
     * joins the text to the existing content and encodes the whole again, since reading decodes the
     * whole file as one Base64 text.
     */
    public static boolean writeBase64File(String pathPlusName, String text, boolean append) {
        boolean isSuccess = false;
        FileOutputStream out = null;
        // Null text writes nothing and still returns true.
        if (text != null) {
            try {
                // Append example: the file holds the Base64 of "ab" and text is "cd", so the file
                // is rewritten with the Base64 of "abcd".
                if (append) text = readBase64File(pathPlusName) + text;
                byte[] bytes = Base64.encode(text.getBytes(), Base64.DEFAULT);
                File file = ensureFile(pathPlusName);
                // Always overwrites, since the new bytes already include any appended old content.
                out = new FileOutputStream(file, false);
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e2) {
                    }
                }
                return isSuccess;

            } catch (Throwable throwable) {
                // Only Errors reach here, because Exceptions are caught above; the stream is
                // closed and the error rethrown, but a failing close returns false instead.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e2) {
                        return isSuccess;
                    }
                }
                throw throwable;
            }

        }
        if (out != null) {
            try {
                out.close();
            } catch (Exception e2) {
                return isSuccess;
            }
        }
        isSuccess = true;
        return isSuccess;
    }

    public static String readBase64File(String pathPlusName) {
        String temp = "";
        FileInputStream input = null;
        try {
            File file = new File(pathPlusName);
            // A missing file is created empty along with its folders, so a first read returns an
            // empty string rather than failing.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            input = new FileInputStream(file);
            // Grows as each chunk of up to 1024 bytes is appended.
            ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(0);
            int current = 0;
            byte[] buf = new byte[1024];
            while ((current = input.read(buf, 0, 1024)) != -1) {
                arrayBuffer.append(buf, 0, current);
            }
            // The whole buffer is decoded as one Base64 block and turned into text with the
            // default charset; any Exception leaves the result empty.
            temp = new String(Base64.decode(arrayBuffer.toByteArray(), Base64.DEFAULT));
            input.close();
        } catch (Exception e) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                    temp = "";
                }
            }
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                    return "";
                }
            }
            throw th;
        }
        return temp;
    }

    /**
     * Creates the parent folders when absent, throwing IOException if that fails, then creates the
     * file when missing; an existing file is returned as it is.
     */
    public static synchronized File ensureFile(String pathPlusName) throws IOException {
        File file = new File(pathPlusName);
        String path = file.getParent();
        file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new IOException("创建目录失败！");
            }
            file = new File(pathPlusName);
            file.createNewFile();
        } else {
            file = new File(pathPlusName);
            if (!file.exists()) {
                file.createNewFile();
            }
        }

        return file;
    }

    public static String encodeObject(Object toEncodeObj) {
        String temp = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A non-Serializable object makes writeObject throw NotSerializableException, an
            // IOException; that and OutOfMemoryError both yield an empty string.
            objectOutputStream.writeObject(toEncodeObj);
            byte[] originBytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output, and decodeObject accepts them.
            temp = new String(Base64.encode(originBytes, Base64.DEFAULT));
        } catch (IOException e) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e1) {

                }
                temp = null;
            }
        } catch (OutOfMemoryError e) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e1) {

                }
                temp = null;
            }
        } catch (Throwable th) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e1) {

                }
            }
            throw th;
        }
        if (objectOutputStream != null) {
            try {
                objectOutputStream.close();
            } catch (IOException e) {
            }
        }
        return temp == null ? "" : temp;
    }

    public static Object decodeObject(String base64String) throws IOException, ClassNotFoundException {
        // Empty decoded bytes give null without reading. Malformed Base64 makes Base64.decode
        // throw IllegalArgumentException, and stream or class errors reach the caller after both
        // streams are closed.
        byte[] originBytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        Object object = null;
        if (originBytes != null && originBytes.length != 0) {

            ByteArrayInputStream byteArrayInInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                byteArrayInInputStream = new ByteArrayInputStream(originBytes);
                objectInputStream = new ObjectInputStream(byteArrayInInputStream);
                object = objectInputStream.readObject();
            } finally {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (byteArrayInInputStream != null) {
                    byteArrayInInputStream.close();
                }

            }
        }

        return object;
    }

    public static String readAssetBase64(Context ctx, String fileName) {
        String str = null;
        InputStream is = null;
        // A null context or a null or empty name returns null, unlike the empty string returned
        // when opening, reading or decoding fails.
        if (ctx != null && fileName != null && !fileName.equals("")) {
            // Reads of the same asset name run one at a time on the lock from getLock.
            synchronized (getLock(fileName)) {
                ByteArrayOutputStream outputStream = null;
                try {
                    outputStream = new ByteArrayOutputStream();
                    try {
                        is = ctx.getAssets().open(fileName);
                        byte[] bytes = new byte[256];
                        int size = 0;
                        while ((size = is.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, size);
                        }
                        byte[] originBytes = Base64.decode(outputStream.toByteArray(),
                                Base64.DEFAULT);

                        str = new String(originBytes);
                    } catch (Exception e) {
                        str = "";
                    }
                } catch (Exception e) {
                    str = "";
                } catch (Throwable th) {
                    // Errors close both streams, ignoring close failures, and are rethrown.
                    try {
                        if (outputStream != null)
                            outputStream.close();
                        if (is != null)
                            is.close();
                    } catch (IOException e1) {
                    }
                    throw th;
                }
                try {
                    if (outputStream != null)
                        outputStream.close();
                    if (is != null)
                        is.close();
                } catch (IOException e1) {
                }
            }

        }

        return str;
    }
}
