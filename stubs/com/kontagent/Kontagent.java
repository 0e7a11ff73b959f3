// Stand-in for the Kontagent analytics SDK: nothing is sent; it keeps the session and what it was given.
package com.kontagent;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Kontagent
{
	private static boolean s_bSession;
	private static int s_nDeviceInfo;
	private static final List<String> s_Names = new ArrayList<String>();
	private static final List<Map<String, String>> s_Params = new ArrayList<Map<String, String>>();

	public static void disableDebug()
	{
	}

	public static void startSession(String apiKey, Context c, String mode)
	{
		s_bSession = true;
	}

	public static void stopSession()
	{
		s_bSession = false;
	}

	public static void sendDeviceInformation(Map<String, String> info)
	{
		s_nDeviceInfo++;
	}

	public static void customEvent(String name, Map<String, String> params)
	{
		s_Names.add(name);
		s_Params.add(params);
	}

	public static boolean isSessionRunning()
	{
		return s_bSession;
	}

	public static int getDeviceInformationCount()
	{
		return s_nDeviceInfo;
	}

	public static List<String> getEventNames()
	{
		return s_Names;
	}

	public static List<Map<String, String>> getEventParams()
	{
		return s_Params;
	}
}
