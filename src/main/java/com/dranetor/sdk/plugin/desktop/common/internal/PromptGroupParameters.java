package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportParameter;
import com.dranetor.sdk.properties.IProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A poseur list of parameters that lists only the parameters with a particular 
 * dynamic cascading prompt group ID
 */
public class PromptGroupParameters extends ReportParameterList implements List
{
	// the parameter list of all parameters with the required group ID
	private List groupMembers = new ArrayList();

	/**
	 * Filters once, at construction; later changes to the underlying properties are not reflected.
	 * A parameter whose group ID cannot be read is skipped. A null id throws NullPointerException
	 * as soon as any parameter exists.
	 */
	PromptGroupParameters(IProperties properties, String id) 
	{
		super(properties);
		
		// Uses super.size and super.get because this class overrides both to read the filtered
		// list.
		for (int i = 0; i < super.size(); i++)
		{
			IReportParameter param = (IReportParameter)super.get(i);
			
			try {
				String paramGroupID = param.getDynamicCascadePromptGroupID();
				if (id.equals(paramGroupID))
				{
					groupMembers.add(param);
				}
			}
			catch (SDKException ex)	{;}
		}
	}

	/* (non-Javadoc)
	 * @see java.util.List#get( int )
	 */
	public Object get(int arg0)
	{
		return groupMembers.get(arg0);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#size()
	 */
	public int size()
	{
		return groupMembers.size();
	}
}
