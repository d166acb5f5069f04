/*
 * Stores strings in files as Base64 text and reads them back, and also decodes Base64 text shipped
 * as Android assets. writeBase64 rewrites the whole file each time: when appending it first reads
 * the current text through readBase64, and it calls ensureFile to create missing directories and
 * the file. readAsset holds a lock object from getLock while it reads, so reads of the same asset
 * name run one at a time.
 */
package com.tencent.news.minsheng.util;

import android.content.Context;
import android.util.Base64;

import org.apache.http.util.ByteArrayBuffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class Base64FileStore {

	/** 各个文件对应的读写锁 **/
	private final static Map<String, Object> lockMap = new WeakHashMap<String, Object>();
	/** 获得各个文件的读写锁 **/
	private static synchronized Object getLock(String fileName) {
		// A null name shares the lock of the empty name.
		if (fileName == null) fileName = "";
		Object o = lockMap.get(fileName);
		if (o == null) {
			o = new Object();
			lockMap.put(fileName, o);
		}
		return o;
	}
	
	/**
	 * 写入字符串到文件中
	 * @param path
	 * @param content
	 * @param append
	 * @return
	 */
	public static boolean writeBase64(String path, String content, boolean append) {
		FileOutputStream fOut = null;
		try {
			// Null content writes nothing, leaves the file untouched and still returns true.
			if  (content != null) {
				// With append, the text joins what the file holds and the whole is encoded again,
				// since readBase64 decodes the whole file as one input.
				if (append) content = readBase64(path) + content;
				//  使用字符串的Base64编码
				byte[] buff = Base64.encode(content.getBytes(), Base64.DEFAULT);
				
				// A directory that cannot be created throws IOException here, which the catch
				// below turns into false.
				File file = ensureFile(path);
				// Opening with append false truncates the file, so the newly encoded text replaces
				// the old content.
				fOut = new FileOutputStream(file, false);
				fOut.write(buff);
				fOut.flush();
			}
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
					fOut = null;
				}
			} catch (Exception e) {
				// A failed close also reports false, even after the bytes were written.
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 读取Base64编码文件中的字符串
	 * @param path
	 * @return
	 */
	public static String readBase64(String path) {
		FileInputStream fin = null;
		String content = "";
		try {
			File file = new File(path);
			// A missing file is created empty, so the first read of a new path yields "" and
			// leaves an empty file behind.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			fin = new FileInputStream(file);
			ByteArrayBuffer buffer = new ByteArrayBuffer(0);
			byte[] readBytes = new byte[1024];
			int readed = 0;
			// Chunks of up to 1024 bytes are collected until end of stream, so the whole file is
			// decoded as one input.
			while((readed = fin.read(readBytes, 0, readBytes.length)) != -1) {
				buffer.append(readBytes, 0, readed);
			}
			// Text that is not valid Base64 makes decode throw, and the empty catch leaves content
			// as "".
			content = new String(Base64.decode(buffer.toByteArray(), Base64.DEFAULT));
		} catch (Exception e) {
			
		}finally {
			try {
				if (fin != null)
				{
					fin.close();
					fin = null;
				}
			} catch (IOException e) {
				// If closing fails, the decoded text is dropped and "" is returned.
				return "";
			}
		}
		return content;
	}
	
	/**
	 * 确保文件存在，若不存在则创建并返回该文件。
	 * 加锁
	 * @param filePath 文件路径
	 * @return 文件
	 * @throws IOException  若创建不成功则抛出异常
	 */
	public static synchronized File ensureFile(String filePath) throws IOException {
		File file = new File(filePath);
		File parent = new File(file.getParent());
		// When the parent is missing, it is created first and then the file. A false result from
		// mkdirs stops here with an IOException.
		if (!parent.exists()) {
			if (!parent.mkdirs()) {
				throw new IOException("创建目录失败！");
			}
			file.createNewFile();
		} else if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}
	
	/**
	 * 读取asset中的Base64编码文件的内容
	 * @param context	读取asset资源用
	 * @param sFilePath	文件在asset中的路径
	 * @return	文件内容，参数无效时返回null
	 */
	public static String readAsset(Context context, String sFilePath) {
		//检查输入值
		if (context == null || sFilePath == null || sFilePath.equals("")) return null;
		//准备输出
		String fileContent = "";
		//获得文件锁
		synchronized (Base64FileStore.getLock(sFilePath)) {
			InputStream fin = null;
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				byteArrayOutputStream = new ByteArrayOutputStream();
				// A missing asset throws IOException, caught below, and the method returns "".
				fin = context.getAssets().open(sFilePath);
				
				int readed = 0;
				byte[] readBytes = new byte[256];
				while ((readed = fin.read(readBytes)) != -1) {
					byteArrayOutputStream.write(readBytes, 0, readed);
				}
				// The whole asset is decoded at once, as in readBase64. Invalid Base64 leaves the
				// result as "".
				fileContent = new String(Base64.decode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			} catch (Exception e) {
			} finally {
				try {
					if (byteArrayOutputStream != null) byteArrayOutputStream.close();
					if (fin != null) fin.close();
				} catch (IOException e) {
					// 关闭失败时保留已读取的内容
				}
			}
		}
		//返回结果
		return fileContent;
	}
}
