package com.pelvivia.show.full;

class AppConfig {
	static String senderId = "000000000000";
	static String registrationId = "";
	static String serverUrl = "http://localhost:8080/";
}
