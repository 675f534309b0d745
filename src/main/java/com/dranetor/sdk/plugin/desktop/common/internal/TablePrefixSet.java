/*
 * Keeps the table-prefix settings as a set in a bag, counted by SI_TOTAL, keyed by SI_TABLEPREFIX,
 * and wraps each entry as TablePrefixSettings. refresh looks up each prefix by its name in a
 * target bag laid out with the same count and key IDs. Matching entries are passed on to that
 * prefix's own refresh.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportTablePrefix;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.ISDKSet;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBagHelper;

import java.util.Iterator;

class TablePrefixSet extends AbstractSDKSet implements ISDKSet, ReportRefresher {
   TablePrefixSet(PropertyBag bag) {
      super(bag, PropertyIDs.SI_TOTAL, PropertyIDs.SI_TABLEPREFIX, true);
   }

   protected Object createCollectionObject(int index) {
      return new TablePrefixSettings((PropertyBag)super.m_bag.get(index));
   }

   // Refreshes prefixes that still exist in the target and drops those that no longer do.
   public void refresh(IProperties target, IReportRefreshOptions options) throws SDKException {
      PropertyBag targetBag = (PropertyBag)target;
      // The helpers view the target with the same SI_TOTAL count and SI_TABLEPREFIX key as this
      // set, so the lookup by prefix name matches entries across both bags.
      PropertyArrayHelper arrayHelper = new PropertyArrayHelper(targetBag, PropertyIDs.SI_TOTAL);
      SDKPropertyBagHelper bagHelper = new SDKPropertyBagHelper(arrayHelper, PropertyIDs.SI_TABLEPREFIX);
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         IReportTablePrefix prefix = (IReportTablePrefix)iterator.next();
         String prefixName = prefix.getTablePrefix();
         PropertyBag prefixBag = (PropertyBag)bagHelper.get(prefixName);
         if(prefixBag != null) {
            ((ReportRefresher)prefix).refresh((IProperties)prefixBag, options);
         } else {
            // Removal goes through the iterator itself rather than the set, so the loop carries on
            // over the remaining prefixes.
            iterator.remove();
         }
      }

   }
}
