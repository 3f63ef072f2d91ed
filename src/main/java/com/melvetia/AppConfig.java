package com.melvetia;

/**
 * Static settings for the theme data service and for the download URLs built from its results.
 */
public class AppConfig {

	/*AppDataService Configuration*/
	public static String serviceUrl = "https://apps.theme-host.example/AppDataAccessService.asmx?WSDL";
	public static String userId = "user@mail.example";
    public static String password = "YOUR_PASSWORD";
	/*Provide principal folder in which online data is available.*/
	public static String baseUrl =  "http://apps.theme-host.example/admin/apps/";

	/*Provide Package name of the app*/
	public static String themePath = "wavy.livekeyboard.wavykeyboard/";
	/**
	 * themePath is this package id plus a trailing slash, so the two must change together.
	 */
	public static String packageId = "wavy.livekeyboard.wavykeyboard";

	public static String onlineThemesFolder = "OnlineThemesData";
	public static String recommendedFolder="Recommanded";


}
