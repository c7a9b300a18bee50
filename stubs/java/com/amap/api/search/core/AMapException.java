package com.amap.api.search.core;

/** Stand-in for the AMap search SDK's error: the service found nothing or failed. */
public class AMapException extends Exception {

	public AMapException(String message) {
		super(message);
	}
}
