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

import org.a.a.i;
import org.a.a.j;
import org.a.a.l;
import org.a.c;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppsDataFetcher {

	public static String clientId="1456454";
	Activity activity;
	PackageManager packageManager;

	public static boolean isPackageInstalled(String packagename, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public ArrayList<String> fetchThemeUrls(final Activity activity,String themeId, String folderName)
	{

		packageManager = activity.getPackageManager();
		this.activity = activity;

		ArrayList<String> themeUrls = new ArrayList<String>();

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		
		String NAMESPACE = "GetAppsData";
		String URL = AppConfig.serviceUrl;

		j request = new j(NAMESPACE, NAMESPACE);
		l envelope = new l(110);
		i unpwd=new i();
		unpwd.a("UserId");
		unpwd.b((Object) AppConfig.userId);
		request.a(unpwd);
		i pwd=new i();
		pwd.a("Password");
		pwd.b((Object) AppConfig.password);
		request.a(pwd);
		i packageId=new i();
		packageId.a("PackageId");
		packageId.b((Object) AppConfig.packageId);
		request.a(packageId);
		i foldername=new i();
		foldername.a("FolderName");
		foldername.b((Object) folderName);
		request.a(foldername);
		i callActionName=new i();
		callActionName.a("CallActionName");
		callActionName.b((Object) "name");
		request.a(callActionName);
		i tokenId=new i();
		tokenId.a("TokenId");
		tokenId.b((Object) themeId);
		request.a(tokenId);
		envelope.a(request);
		envelope.o = true;
		org.a.b.b transport = new org.a.b.b(URL);

		
		try
		{
		transport.a(NAMESPACE + "/" + NAMESPACE, envelope);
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
			j result = (j)envelope.a();
			
			String[] themepackages = new String[result.b()];
			
			for (int i = 0; i< result.b(); i++) 
			{		
				themepackages[i] = result.a_(i).toString();	 	

				boolean isAppInstalled = isPackageInstalled(themepackages[i].substring(0, themepackages[i].lastIndexOf(".")), this.activity);
				
				if (isAppInstalled==false)
				{
					themepackages[i] = result.a_(i).toString();
					themeUrls.add(AppConfig.baseUrl+AppConfig.themePath+themeId+"/"+folderName+"/"+themepackages[i]);
				}
			}
		}
		catch (c e) 
		{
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
