/*
 * Keeps a collection of hyperlink resolve entries over a property bag, keyed by hyperlink name.
 * add builds and validates a new entry and returns it when the collection accepts it. Otherwise
 * add returns the entry already stored under that name. Stored bags are wrapped back into
 * HyperlinkResolve objects when asked for.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.report.IReportHyperlinkResolve;
import com.dranetor.sdk.plugin.desktop.report.IReportHyperlinkResolves;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;

public class HyperlinkResolveSet extends AbstractSDKSet implements IReportHyperlinkResolves
{

	public HyperlinkResolveSet(PropertyBag bag)
	{
		super(bag, null, HyperlinkResolve.nameId, false);
	}

	public IReportHyperlinkResolve add(String hName, String resolveID, boolean isCUID)
	{
		HyperlinkResolve hl = new HyperlinkResolve();
		hl.setValues(hName, resolveID, isCUID);
		if (this.addNewObjectToCollection(hl))
		{
			return hl;
		}
		return (IReportHyperlinkResolve) this.get(hName);

	}

	protected Object createCollectionObject(int i)
	{
		PropertyBag bag = (PropertyBag) m_bag.get(i);
		return new HyperlinkResolve(bag);
	}
}
