/*
 * Records the Application object the platform creates in a static field during construction, so
 * getInstance can return it without a Context.
 */
package com.tencent.news.minsheng.copy;

public class Application extends android.app.Application {
	private static Application instance = null;
	public Application() {
		instance = this;
	}

	public static synchronized Application getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
