package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyKeys;
import com.dranetor.celib.properties.PropertyReader;
import com.dranetor.celib.properties.PropertyWriter;
import com.dranetor.celib.uri.PropertyURI;
import com.dranetor.enterprise.ocaframework.PropertyStringReader;
import com.dranetor.enterprise.ocaframework.PropertyStringWriter;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.enadmin.internal.IServiceAdmin;
import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerDestination;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

/**
 * This class represents a job server destination. It provides
 * access to those destination plugins that can be configured
 * by the job server.
 *
 */
class JobServerDestination implements IJobServerDestination
{
   /**
    * Initialize a new instance of the destination
    *
    * @param destinationData the destination plugin represented by the instance
    * @param ofs the server admin providing access to the job server
    * @param infoStore a reference to the info store on the same enterprise
    *        as the job server
    */
   JobServerDestination( PropertyBag destinationData, IServiceAdmin ofs, IInfoStore infoStore )
   {
      // Only records tagged as destination records are accepted. Callers are expected to filter
      // with isPlainDestination first.
      String tag = destinationData.getString(PropertyKeys.TAG);
      if (!DestinationRecordTag.equals(tag))
         throw new SDKRuntimeException.Unexpected();
      name = destinationData.getString(JobServerAdminKeys.NameKey);
      this.serviceAdmin = ofs;
      this.infoStore = infoStore;
      // The plugin is queried from the info store on first use and then reused.
      plugin = null; // loaded on demand
   }

   /**
    * Determines if the property bag passed in represents a plain destination
    * instance rather than an 'Ex' one.
    *
    * @param destinationData a property bag representing a destination instance
    *
    * @return true if the property bag represents a plain destination
    */
   static boolean isPlainDestination(PropertyBag destinationData)
   {
      String tag = destinationData.getString(PropertyKeys.TAG);
      if (!DestinationRecordTag.equals(tag))
         return false;
      String name = destinationData.getString(JobServerAdminKeys.NameKey);
      // A tagged record without a name is no destination.
      return name != null && !name.endsWith(DestinationExSuffix);
   }

   /**
    * Get the name of the destination
    *
    * @return the name of the desintation
    */
   public String getName() throws SDKException
   {
      return name;
   }

   /**
    * Get the schedule options encoded in this destination
    *
    * @return the schedule options for this destination
    */
   public Object getPluginInterface() throws SDKException
   {
      // get raw options string for this destination
      String optionsKey = buildScheduleOptionsKey();
      // Reads the same "Ex"-suffixed key that saveScheduleOptions writes, so saved options come
      // back on the next load.
      String optionsXML = (String)serviceAdmin.getServerProperty(PropertyIDs.define(optionsKey));
      // With no options stored on the server, the plugin's own (or fresh default) options are used.
      if (optionsXML == null) return loadDestinationPlugin().getScheduleOptions();
      // create a 'blank' schedule options instance to unpack into
      PropertyBag optionsHolder
            = (PropertyBag)loadDestinationPlugin().properties().add(
            PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, 134217728).getValue();
         // unpack the options string into blank options instance.
      PropertyReader xmlLoader = new PropertyStringReader();
      xmlLoader.setSource(optionsXML);
      // Unpacking has to happen before getScheduleOptions. Both calls use the one cached plugin
      // instance, so the returned options already hold the loaded values.
      optionsHolder.unpack(xmlLoader);

      // return instance from the plugin
      return loadDestinationPlugin().getScheduleOptions();
   }

   /**
    * Determines if this destination can be used to configure schedule options
    *
    * @return true if the destination can be configured with schedule options
    */
   public boolean isEnabled() throws SDKException
   {
      String enabledKey = buildEnabledKey();
      Boolean enabledB
            = (Boolean)serviceAdmin.getServerProperty(PropertyIDs.define(enabledKey));
      // A destination with no enabled entry on the server counts as disabled.
      boolean enabled = (enabledB == null) ? false : enabledB.booleanValue();
      return enabled;
   }

   /**
    * Determines if this destination can be used to configure schedule options
    *
    * @param enabled true if the destination can be configured with schedule options
    */
   public void setEnabled(boolean enabled) throws SDKException
   {
      String enabledKey = buildEnabledKey();
      // Written under the same key that isEnabled reads, so the two always agree on which
      // destination they address.
      serviceAdmin.setServerProperty(PropertyIDs.define(enabledKey), enabled ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Build the internal destination enabled server proeprty key
    *
    * @return the enabled server property key for this destination
    */
   private String buildEnabledKey()
   {
      // The key encodes the destination name, so each destination gets its own enabled flag.
      PropertyURI opcScheduleOption = new PropertyURI();
      opcScheduleOption.setTag(ScheduleTag);
      opcScheduleOption.getProperties().setProperty(JobServerAdminKeys.NameKey, name);
      return opcScheduleOption.toString();
   }

   /**
    * Build the internal schedule options server property key
    *
    * @return the schedule options server property key for this destination
    */
   private String buildScheduleOptionsKey()
   {
      PropertyURI opcDestSchedOptions = new PropertyURI();
      opcDestSchedOptions.setTag(PropertyBagTag);
      opcDestSchedOptions.getProperties().setProperty(JobServerAdminKeys.NameKey, name);
      // The suffix sets this key apart from the enabled key, which uses another tag and has no
      // suffix.
      return opcDestSchedOptions.toString() + DestinationExSuffix;
   }

   /**
    * Load the destination plugin instance represented by this object
    */
   private IDestinationPlugin loadDestinationPlugin()
         throws SDKException
   {
      // The query runs only once per instance. Later calls return the cached plugin even if the
      // system objects change.
      if (plugin == null)
      {
         // query the destination plugin by name
         StringBuffer query = new StringBuffer("SELECT SI_NAME,");
         query.append(PropertyIDs.idToName(PropertyIDs.SI_DEST_SCHEDULEOPTIONS));
         query.append(" FROM CI_SYSTEMOBJECTS");
         query.append(" WHERE SI_PARENTID=");
         query.append(29);
         query.append(" AND SI_NAME='");
         // The name is quoted so that a quote inside it cannot end the literal early.
         query.append(quoteLiteral(name));
         query.append('\'');

         // gather the results into a list
         List<Object> resultList = infoStore.query(query.toString());
         // If no system object matches the name, the call fails and nothing is cached, so the next
         // call queries again.
         if (resultList.size() == 0)
            throw new SDKException.PluginNotFound(name);
         else
            plugin = (IDestinationPlugin) resultList.get(0);
      }
      return plugin;
   }

   /**
    * Double any single quotes so the value can be placed inside a quoted
    * string literal of a query.
    */
   private static String quoteLiteral(String value)
   {
      // For example, a'b becomes a''b. A null value becomes an empty literal.
      return (value == null) ? "" : value.replace("'", "''");
   }

   /**
    * Save any changes to the schedule options back to the server admin
    * plugin.
    */
   public void saveScheduleOptions() throws SDKException
   {
      // Only options opened through getPluginInterface are saved; others stay as stored.
      if (plugin == null) return;
      PropertyBag propertyBag = (PropertyBag)loadDestinationPlugin().properties();
      PropertyBag schedOptsBag = propertyBag.getPropertyBag(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
      if (schedOptsBag != null)
      {
         PropertyStringWriter xmlSaver;
         xmlSaver = new PropertyStringWriter();

         // The options are stored as a string under the destination's own key, in the same form
         // getPluginInterface reads back.
         String  xmlOptions = (String) ((PropertyWriter) xmlSaver).write(schedOptsBag, 0, 0, false);

         String optionsKey = buildScheduleOptionsKey();
         serviceAdmin.setServerProperty(PropertyIDs.define(optionsKey), xmlOptions );
      }
      else
      {
         throw new SDKRuntimeException.Unexpected();
      }
   }

   private IDestinationPlugin plugin;
   private IInfoStore infoStore;
   private String name;
   private IServiceAdmin serviceAdmin;

   private static final String DestinationRecordTag = "JSDR";
   private static final String ScheduleTag = "JSDS";
   private static final String PropertyBagTag = "JSDPB";
   private static final String DestinationExSuffix = "Ex";
}
