/*
 * Combines the info object with the info-view settings accessors and nests the constant groups
 * those settings accept: logo modes, viewers, default actions and navigation views.
 * InfoViewInfoObject's setters store only these constant values and throw InvalidArg for any
 * other.
 */
package com.torvevia.sdk.plugin.desktop.infoview;

import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IInfoView extends IInfoObject, IInfoViewBase
{
	public interface CeLogoMode
	{
		public static final int NONE    = 0;
		public static final int DEFAULT = 1;
		public static final int CUSTOM  = 2;
	}
	
	public interface CeViewer
	{
		public static final int ACTIVEX 	= 0;
		public static final int DHTML  		= 1;
		public static final int JAVA		= 4;
		public static final int ADVDHTML	= 6;
		
	}
	
	public interface CeAction
	{
		public static final int NOTSPECIFIED = 0;
		public static final int VIEW  		 = 1;
		public static final int VIEWLATESTINSTANCE= 2;
		
	}
	
	public interface CeNavigationView
	{
		public static final int FOLDER = 0;
		public static final int CATEGORY = 1;
		
	}

}
