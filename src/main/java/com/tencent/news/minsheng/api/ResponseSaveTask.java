/*
 * Parses a city-list response string into a cache model and stamps it with the current time. It
 * stores the model in CityCache when it is newer than the manager's version or holds any city
 * groups. After saving it updates the shared version and passes the raw response to the manager's
 * listener, if one is set.
 */
package com.tencent.news.minsheng.api;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.minsheng.model.CacheModel;
import com.tencent.news.minsheng.model.City;
import com.tencent.news.minsheng.util.ErrorReporter;

import java.util.List;
import java.util.TreeMap;

class ResponseSaveTask implements Runnable {
	
	final AffairManager manager;
	final String result;
	final DLHttpDataRequest request;
	
	ResponseSaveTask(AffairManager manager, String result, DLHttpDataRequest request){
		this.manager = manager;
		this.result = result;
		this.request = request;
	}
	
	@Override
	public void run() {
		
		try {
			CacheModel<TreeMap<String, List<City>>> cacheModel = CityListParser.parse(result);
			if(cacheModel != null){
				cacheModel.setUpdateTime(System.currentTimeMillis());
				// Either condition is enough: with a stored version of 5, a version-5 response
				// with non-empty data is still saved, but a version-5 response with empty data is
				// not.
				if(cacheModel.getVersion() > manager.version ||
						(cacheModel.getData() != null && cacheModel.getData().size() > 0)){
					manager.version = cacheModel.getVersion();
					CityCache.save(cacheModel);
					if(manager.listener != null){
						manager.listener.onHttpRecvOK(request, result);
					}
				}
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

}
