/*
 * Loads the cached city list in the background, stores its version on the shared manager, and
 * starts an HTTP city-list request for that version with the manager as the response callback.
 */
package com.tencent.news.minsheng.api;

import android.content.Context;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.minsheng.model.CacheModel;
import com.tencent.news.minsheng.model.City;

import java.util.List;
import java.util.TreeMap;

class CacheLoadTask implements Runnable {
	
	final Context context;
	final AffairManager manager;
	
	CacheLoadTask(AffairManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public void run() {
		
		try {
			CacheModel<TreeMap<String, List<City>>> cache = CityPrefs.getCacheModel(context);
			if(cache != null){
				manager.version = cache.getVersion();
			}else{
				// With no cache the version is 0, so any positive server version counts as newer
				// when the response is saved.
				manager.version = 0L;
			}
			
			DLPluginHelper.startHttpDataRequset(
					AffairRequestFactory.getInstance().createCityListRequest(manager.version) , manager);
			
		} catch (Exception e) {
		}
	}

}
