/*
 * Exposes a job server's settings and metrics on top of AbstractServerAdmin, and wraps its
 * destination list as JobServerDestination objects. Properties are read with getIntProp or
 * getStringProp and written through getServiceAdmin().setServerProperty, while metrics come from
 * the get*Metric helpers. getDestinations builds the destinations on its first successful call and
 * caches them. commit first saves each cached destination's schedule options and then commits the
 * service admin, so destination options are written only if getDestinations ran before commit.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.uri.PropertyURI;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerAdmin;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerDestination;

import java.util.ArrayList;
import java.util.List;

class JobServerAdmin extends AbstractServerAdmin
   implements IJobServerAdmin
{
   public void initialize(String cuid, Object pi, String kind,
                          IInfoObject iInfoObject)
      throws SDKException
   {
      super.initialize(cuid, pi, kind, iInfoObject);
      // Runs after base initialization; the setters, commit and every JobServerDestination reach
      // the server through this service admin.
      initServiceAdmin("JobServerAdmin");
   }

   public int getMaxJobs() throws SDKException
   {
      return getIntProp(JobServerAdminKeys.MaxJobsId);
   }

   public void setMaxJobs(int maxjobs) throws SDKException
   {
      // Zero and negative counts are rejected with InvalidArg before anything is set, so 1 is the
      // smallest accepted value.
      if(maxjobs <= 0) {
         throw new SDKException.InvalidArg(maxjobs);
      }
      getServiceAdmin().setServerProperty(JobServerAdminKeys.MaxJobsId, new Integer(maxjobs));
   }

   public String getObjectTypeName() throws SDKException
   {
      return getStringMetric(JobServerAdminKeys.ObjTypeNameMetric);
   }

   public String getDLLName() throws SDKException
   {
      return getStringMetric(JobServerAdminKeys.DllNameMetric);
   }

   public int getCurrentJobs() throws SDKException
   {
      return getIntMetric(JobServerAdminKeys.CurJobsMetric);
   }

   public int getTotalJobs() throws SDKException
   {
      return getIntMetric(JobServerAdminKeys.TotalJobsMetric);
   }

   public int getFailedCreated() throws SDKException
   {
      return getIntMetric(JobServerAdminKeys.FailedCreatedMetric);
   }

   public String getTempDir() throws SDKException
   {
      return getStringProp(JobServerAdminKeys.TempDirId);
   }

   public void setTempDir(String tempDir) throws SDKException
   {
       getServiceAdmin().setServerProperty(JobServerAdminKeys.TempDirId, tempDir);
   }

   public int getProcType() throws SDKException
   {
      return getIntMetric(JobServerAdminKeys.ProcTypeMetric);
   }

   public IJobServerDestination[] getDestinations(IInfoStore infoStore)
      throws SDKException
   {
      // use cached values for dests if present
      if(destinations != null) {
         // The cache is assigned only below, so later calls return the first list even when a
         // different infoStore is passed.
         return destinations;
      }

      String dests = getStringMetric(JobServerAdminKeys.DestListMetric);
      // A missing metric gives null rather than an empty array, and nothing is cached, so the next
      // call reads the metric again.
      if (dests == null)
         return null;
      PropertyURI        opcDest = null;

      try {
         opcDest = new PropertyURI(dests);
      }
      catch (CelibException ce)
      {
         // report an unparsable destination list as a URI format error
         throw new SDKException.URIFormat(dests, ce);
      }
      PropertyBag destLst = opcDest.getProperties();

      // A list whose tag is not JSDL also returns null without caching.
      if ( ! ListTag.equals( opcDest.getTag() ) )
          return null;

      // Destination records are nested under m_list and are looked up by Integer index from 0.
      destLst = destLst.getPropertyBag(JobServerAdminKeys.ListKey);

      // traverse the list creating destination instances
      List<Object> destsList = new ArrayList<Object>();
      // The cache is set only from the filtered result, so 4 entries of which 2 end in "Ex" give a
      // length of 2.
      for (int i=0; i < destLst.size(); i++)
      {
         // pull out the destination description
         PropertyBag destBag = destLst.getPropertyBag(new Integer(i));

         // make sure it is a plain destination, skipping the ones
         // ending with 'Ex'.
         if (JobServerDestination.isPlainDestination(destBag))
         {
            // build the destination around this data.
            destsList.add( new JobServerDestination(destBag, getServiceAdmin(), infoStore) );
         }
      }
      // Passing a typed array makes toArray return IJobServerDestination[], so the cast holds;
      // every element is a JobServerDestination.
      destinations = (IJobServerDestination[]) destsList.toArray( new IJobServerDestination[destsList.size()]);
      return destinations;
   }

   /**
    * Commit the changes to the server and any destinations
    */
   public void commit() throws SDKException
   {
      // If getDestinations never ran, or returned null, only the server settings are committed.
      if (destinations != null)
      {
         for (int i=0; i < destinations.length; i++)
         {
            // Every cached entry was built by getDestinations as a JobServerDestination, so the
            // cast below succeeds.
            logger_.assertTrue((destinations[i] instanceof JobServerDestination),
               "Assertion failed");
            ((JobServerDestination) destinations[i]).saveScheduleOptions();
         }
      }

      // Runs after the destinations have passed their options to setServerProperty, so those
      // values are set before the commit is issued.
      getServiceAdmin().commit();
   }

   private static final TraceLogger logger_ =
      LogManager.getLogger(JobServerAdmin.class.getName());

   /**
    * The tag the destination-list URI must carry; any other tag makes getDestinations return null.
    */
   private static final String ListTag = "JSDL";
   private IJobServerDestination[] destinations;
}
