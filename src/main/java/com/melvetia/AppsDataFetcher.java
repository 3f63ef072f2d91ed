/*
 * Asks a SOAP web service for the theme files listed under a folder, and turns each one whose
 * package is not installed into a download URL. fetchThemeUrls builds a SOAP 1.1 request carrying
 * the credentials and package id from AppConfig plus the folder name and token. It calls the
 * service synchronously on the calling thread, then filters the returned names through the package
 * manager. Any exception while reading the response ends in an empty list instead of propagating.
 */
package com.melvetia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppsDataFetcher {

	public static String clientId="1456454";
	Activity activity;
	PackageManager packageManager;

	/**
	 * Returns false only for the NameNotFoundException raised for a package that is not installed.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public ArrayList<String> fetchThemeUrls(final Activity activity,String token, String folderName)
	{

		packageManager = activity.getPackageManager();
		this.activity = activity;

		ArrayList<String> themeUrls = new ArrayList<String>();

		// A permit-all StrictMode policy lets the network call below run even on the main thread,
		// which then blocks until the service answers or times out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		
		String NAMESPACE = "GetAppsData";

		SoapObject request = new SoapObject(NAMESPACE, NAMESPACE);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		PropertyInfo userId=new PropertyInfo();
		userId.setName("UserId");
		userId.setValue(AppConfig.userId);
		request.addProperty(userId);
		PropertyInfo pwd=new PropertyInfo();
		pwd.setName("Password");
		pwd.setValue(AppConfig.password);
		request.addProperty(pwd);
		PropertyInfo packageId=new PropertyInfo();
		packageId.setName("PackageId");
		packageId.setValue(AppConfig.packageId);
		request.addProperty(packageId);
		PropertyInfo foldername=new PropertyInfo();
		foldername.setName("FolderName");
		foldername.setValue(folderName);
		request.addProperty(foldername);
		PropertyInfo callActionName=new PropertyInfo();
		callActionName.setName("CallActionName");
		callActionName.setValue("name");
		request.addProperty(callActionName);
		PropertyInfo tokenId=new PropertyInfo();
		tokenId.setName("TokenId");
		tokenId.setValue(token);
		request.addProperty(tokenId);
		envelope.setOutputSoapObject(request);
		// dotNet mode makes ksoap2 shape the request the way .NET ASMX services expect.
		envelope.dotNet = true;
		HttpTransportSE transport = new HttpTransportSE(AppConfig.serviceUrl);

		
		try
		{
		// The SOAP action is the name joined to itself with a slash. Transport errors are only
		// printed and execution continues, so the response step below then ends in an empty list.
		transport.call(NAMESPACE + "/" + NAMESPACE, envelope);
		}
		catch (SocketTimeoutException e1) 
		{
			e1.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		catch(XmlPullParserException e){
			e.printStackTrace();
		}
		
		try 
		{
			SoapObject result = (SoapObject)envelope.getResponse();
			
			String[] themepackages = new String[result.getPropertyCount()];
			
			for (int i = 0; i< result.getPropertyCount(); i++) 
			{		
				themepackages[i] = result.getProperty(i).toString();	 	

				// Each entry is read as a package name plus an extension: for "a.b.theme.zip" the
				// text before the last dot, "a.b.theme", is checked. An entry with no dot makes
				// substring(0, -1) throw, and the generic catch discards the whole list.
				boolean isAppInstalled = isPackageInstalled(themepackages[i].substring(0, themepackages[i].lastIndexOf(".")), this.activity);
				
				if (isAppInstalled==false)
				{
					themepackages[i] = result.getProperty(i).toString();
					// Joins baseUrl, themePath, the token, the folder name and the entry, with a
					// slash after the token and after the folder name.
					themeUrls.add(AppConfig.baseUrl+AppConfig.themePath+token+"/"+folderName+"/"+themepackages[i]);
				}
			}
		}
		catch (SoapFault e) 
		{
			// A fault returned by the service also yields an empty list, returned after the catch
			// blocks.
			themeUrls = new ArrayList<String>();
		}
		
		catch(NullPointerException np)
		{
			Log.e("main", "null pointer "+np);
			return new ArrayList<String>();
		}

		catch(Exception e)
		{
			return new ArrayList<String>();
		}
		return themeUrls;
	}
}
