/*
 * Exposes a schedulable desktop document object as typed getters and setters over two property
 * bags: the object's own properties() and the properties() of its processing info. initialize runs
 * the superclass setup first and then seeds defaults, so it has to run before the accessors: false
 * precache, refresh and prompt-on-viewing flags, plus null-valued SI_UNIVERSE and data-provider
 * entries. Most scalar getters throw SDKException.PropertyNotFound when their entry is absent.
 * Setters add the entry on first write and overwrite it afterwards. Compound getters for prompts,
 * format, printer options and data providers create their container entry on demand and wrap its
 * nested bag in a helper object.
 */
package com.torvevia.sdk.plugin.desktop.fullclientaddin.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompts;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.DataProviderList;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPrompts;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPropertyIds;
import com.torvevia.sdk.plugin.desktop.fullclientaddin.IFullClientAddin;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;
import java.util.Set;

public class FullClientAddin
  extends AbstractSchedulableObject
  implements IFullClientAddin
{
  private static final TraceLogger logger = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.fullclientaddin.internal.FullClientAddin");
  /**
   * Associate set over SI_UNIVERSE; it stays null until getUniverses first runs and is then reused
   * for the rest of this object's life.
   */
  private Set universes;
  private IFiles files;
  
  /**
   * Superclass initialization goes first; every default below is written through
   * getProcessingInfo() and properties(), which this class inherits rather than defines.
   */
  public void initialize(ISecuritySession parentSession, IInfoObjects objects, ObjectID_Ex objectId, short byDefault)
    throws SDKException
  {
    super.initialize(parentSession, objects, objectId, byDefault);
    System.out.println(getClass().getName() + ".initialize");
    
    // Each of the four writes stores Boolean.FALSE in the processing bag, so isPreCacheHTMLEnabled
    // and its PDF and XLS siblings read false on a fresh object until their setters are called.
    IProperties processingInfo = getProcessingInfo().properties();
    processingInfo.setProperty(PropertyIDs.SI_PRECACHE_HTML, Boolean.FALSE);
    processingInfo.setProperty(PropertyIDs.SI_PRECACHE_PDF, Boolean.FALSE);
    processingInfo.setProperty(PropertyIDs.SI_PRECACHE_XLS, Boolean.FALSE);
    processingInfo.setProperty(PropertyIDs.SI_REFRESH, Boolean.FALSE);
    
    // SI_UNIVERSE is registered with a null value on the top-level bag; getUniverses later builds
    // its associate set over this entry.
    properties().add(PropertyIDs.SI_UNIVERSE, null, 167772160);
    
    // The data-provider entry is added here with a null value, so after initialize
    // getFullClientDataProviders wraps this existing entry instead of taking its addArray branch.
    getProcessingInfo().properties().add(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS, null, 167772160);
    
    // isPromptOnDemandViewing reads this entry, and setPromptOnDemandViewing overwrites it through
    // its setProperty branch.
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, Boolean.FALSE);
  }
  
  /**
   * Builds the AbstractAssociates on the first call and caches it in the universes field, so later
   * calls return the same Set instance and changes made through it carry over between calls. The
   * isNew() value is taken at that first call only and is not rechecked.
   */
  public Set getUniverses()
    throws SDKException
  {
    if (universes == null) {
      universes = new AbstractAssociates();
      ((AbstractAssociates)universes).initialize(PropertyIDs.SI_UNIVERSE, properties(), false, isNew());
    }
    return universes;
  }
  
  /**
   * Reads the flag from the processing bag; an absent entry raises PropertyNotFound rather than
   * defaulting to false. The stored value is cast to Boolean, so a value of another type fails
   * with ClassCastException and a null value fails when unboxed.
   */
  public boolean isPreCacheHTMLEnabled()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_HTML);
    if (property == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_HTML);
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  /**
   * Writes through setProperty alone, without the add-if-missing check that most setters below
   * use; initialize has already written this entry.
   */
  public void setPreCacheHTMLEnabled(boolean preCacheHTMLEnabled)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_HTML, new Boolean(preCacheHTMLEnabled));
  }
  
  /**
   * Same lookup and failure rules as isPreCacheHTMLEnabled, keyed by SI_PRECACHE_PDF.
   */
  public boolean isPreCachePDFEnabled()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_PDF);
    if (property == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_PDF);
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  public void setPreCachePDFEnabled(boolean preCachePDFEnabled)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_PDF, new Boolean(preCachePDFEnabled));
  }
  
  /**
   * Same lookup and failure rules as isPreCacheHTMLEnabled, keyed by SI_PRECACHE_XLS.
   */
  public boolean isPreCacheXLSEnabled()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_XLS);
    if (property == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_XLS);
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  public void setPreCacheXLSEnabled(boolean preCacheXLSEnabled)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_XLS, new Boolean(preCacheXLSEnabled));
  }
  
  public Set getCorporateCategories()
    throws SDKException
  {
    return super.getCorporateCategories();
  }
  
  public Set getPersonalCategories()
    throws SDKException
  {
    return super.getPersonalCategories();
  }
  
  /**
   * Reads the flag that initialize writes as false; throws PropertyNotFound when the processing
   * bag has no such entry.
   */
  public boolean isPromptOnDemandViewing()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING);
    if (property == null) {
      throw new SDKException.PropertyNotFound("SI_PROMPT_USER_VIEWING");
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  /**
   * Setter pattern repeated through this class: look up the entry, call add with the boxed value
   * and flag 65536 when absent, otherwise overwrite via setProperty. For example, on a bag without
   * the entry, setPromptOnDemandViewing(true) adds Boolean.TRUE; a later call with false finds it
   * and replaces it, so the getter returns false.
   */
  public void setPromptOnDemandViewing(boolean promptOnDemandViewing)
  {
    if (getProcessingInfo().properties().getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING) == null) {
      getProcessingInfo().properties().add(PropertyIDs.SI_PROMPT_USER_VIEWING, new Boolean(promptOnDemandViewing), 65536);
    } else {
      getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, promptOnDemandViewing);
    }
  }
  
  /**
   * A missing SI_HAS_PROMPTS entry is not an error here: the method adds it with false and returns
   * false. The first call therefore changes the processing bag, and later calls read the stored
   * entry.
   */
  public boolean hasPrompts()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(PropertyIDs.SI_HAS_PROMPTS);
    if (property == null)
    {
      getProcessingInfo().properties().add(PropertyIDs.SI_HAS_PROMPTS, new Boolean(false), 
        65536);
      return false;
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  /**
   * Finds or creates SI_PROMPTS as an array entry through addArray on the concrete PropertyBag,
   * then builds a new FullClientPrompts over its nested bag on each call. The casts require the
   * processing bag to be a PropertyBag and the entry a Property.
   */
  public IFullClientPrompts getPrompts()
    throws SDKException
  {
    IProperties processingInfo = getProcessingInfo().properties();
    Property property = (Property)processingInfo.getProperty(PropertyIDs.SI_PROMPTS);
    if (property == null) {
      property = ((PropertyBag)processingInfo).addArray(PropertyIDs.SI_PROMPTS);
    }
    return new FullClientPrompts(property.getPropertyBag());
  }
  
  /**
   * Creates SI_FORMAT_INFO with flag 134217728 when absent. Every call also sets SI_PROGID_MACHINE
   * on the top-level bag, so merely reading the format options changes the object's properties.
   * The returned FullClientFormatOptions receives both the format bag and the scheduling info,
   * cast to PropertyBag.
   */
  public IFullClientFormatOptions getFullClientFormatOptions()
  {
    IProperties formatInfo = getProcessingInfo().properties();
    Property format = (Property)formatInfo.getProperty(PropertyIDs.SI_FORMAT_INFO);
    if (format == null) {
      format = (Property)formatInfo.add(PropertyIDs.SI_FORMAT_INFO, null, 134217728);
    }
    properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.FullClient");
    
    return new FullClientFormatOptions(format.getPropertyBag(), 
      (PropertyBag)getSchedulingInfo());
  }
  
  /**
   * Document-level fields live in properties(): doc type, comments, owner, author, subject,
   * revision and report count. Size, macro, refresh-on-open and date fields live in the processing
   * bag. Each getter and its setter must use the same bag, or reads will miss writes.
   */
  public int getDocType()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.DOC_TYPE);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.DOC_TYPE));
    }
    return ((Integer)property.getValue()).intValue();
  }
  
  public void setDocType(int docType)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.DOC_TYPE) == null) {
      properties().add(FullClientPropertyIds.DOC_TYPE, new Integer(docType), 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.DOC_TYPE, docType);
    }
  }
  
  /**
   * The Integer cast means a null stored value fails on unboxing instead of returning 0.
   */
  public int getSize()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SIZE));
    }
    return ((Integer)property.getValue()).intValue();
  }
  
  /**
   * Example: setSize(1024) on a bag without SIZE adds Integer 1024; setSize(2048) then finds the
   * entry and overwrites it, and getSize returns 2048.
   */
  public void setSize(int size)
    throws SDKException
  {
    if (getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE) == null) {
      getProcessingInfo().properties().add(FullClientPropertyIds.SIZE, new Integer(size), 65536);
    } else {
      getProcessingInfo().properties().setProperty(FullClientPropertyIds.SIZE, size);
    }
  }
  
  /**
   * The cast value is returned without a null check, so a null passed to setComments comes back as
   * the stored value rather than as PropertyNotFound.
   */
  public String getComments()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.COMMENTS);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.COMMENTS));
    }
    return (String)property.getValue();
  }
  
  public void setComments(String comments)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.COMMENTS) == null) {
      properties().add(FullClientPropertyIds.COMMENTS, comments, 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.COMMENTS, comments);
    }
  }
  
  public String getOwner()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.OWNER);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.OWNER));
    }
    return (String)property.getValue();
  }
  
  public void setOwner(String value)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.OWNER) == null) {
      properties().add(FullClientPropertyIds.OWNER, value, 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.OWNER, value);
    }
  }
  
  public String getAuthor()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.AUTHOR);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.AUTHOR));
    }
    return (String)property.getValue();
  }
  
  public void setAuthor(String value)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.AUTHOR) == null) {
      properties().add(FullClientPropertyIds.AUTHOR, value, 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.AUTHOR, value);
    }
  }
  
  public String getSubject()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.SUBJECT);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SUBJECT));
    }
    return (String)property.getValue();
  }
  
  public void setSubject(String value)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.SUBJECT) == null) {
      properties().add(FullClientPropertyIds.SUBJECT, value, 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.SUBJECT, value);
    }
  }
  
  /**
   * The macro flag sits in the processing bag; reading it before the entry exists throws
   * PropertyNotFound.
   */
  public boolean hasVbaMacrosInside()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.HAS_VBA_MACROS));
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  public void setVbaMacrosInside(boolean hasVbaMacros)
    throws SDKException
  {
    if (getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS) == null) {
      getProcessingInfo().properties().add(FullClientPropertyIds.HAS_VBA_MACROS, new Boolean(hasVbaMacros), 
        65536);
    } else {
      getProcessingInfo().properties().setProperty(FullClientPropertyIds.HAS_VBA_MACROS, hasVbaMacros);
    }
  }
  
  /**
   * Reads IS_REFRESH_ON_OPEN, which is a different id from the SI_REFRESH flag that initialize
   * sets to false; writing one does not change the other.
   */
  public boolean getRefreshOnOpen()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.IS_REFRESH_ON_OPEN));
    }
    return ((Boolean)property.getValue()).booleanValue();
  }
  
  public void setRefreshOnOpen(boolean refreshOnOpen)
    throws SDKException
  {
    if (getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN) == null) {
      getProcessingInfo().properties().add(FullClientPropertyIds.IS_REFRESH_ON_OPEN, new Boolean(refreshOnOpen), 
        65536);
    } else {
      getProcessingInfo().properties().setProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN, refreshOnOpen);
    }
  }
  
  /**
   * Revision is a top-level Integer entry; like the other document-level getters it throws when
   * the entry is absent.
   */
  public int getRevisionNumber()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.REVISION);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.REVISION));
    }
    return ((Integer)property.getValue()).intValue();
  }
  
  public void setRevisionNumber(int revisionNumber)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.REVISION) == null) {
      properties().add(FullClientPropertyIds.REVISION, new Integer(revisionNumber), 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.REVISION, revisionNumber);
    }
  }
  
  public int getNbReports()
    throws SDKException
  {
    IProperty property = properties().getProperty(FullClientPropertyIds.NB_REPORTS);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.NB_REPORTS));
    }
    return ((Integer)property.getValue()).intValue();
  }
  
  public void setNbReports(int nbReports)
    throws SDKException
  {
    if (properties().getProperty(FullClientPropertyIds.NB_REPORTS) == null) {
      properties().add(FullClientPropertyIds.NB_REPORTS, new Integer(nbReports), 65536);
    } else {
      properties().setProperty(FullClientPropertyIds.NB_REPORTS, nbReports);
    }
  }
  
  /**
   * Casts the stored value to java.util.Date; both date fields are kept in the processing bag, not
   * in properties().
   */
  public Date getLastPrintDate()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_PRINT_DATE));
    }
    return (Date)property.getValue();
  }
  
  public void setLastPrintDate(Date lastPrintDate)
    throws SDKException
  {
    if (getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE) == null) {
      getProcessingInfo().properties().add(FullClientPropertyIds.LAST_PRINT_DATE, lastPrintDate, 
        65536);
    } else {
      getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_PRINT_DATE, lastPrintDate);
    }
  }
  
  public Date getLastActionDate()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE);
    if (property == null) {
      throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_ACTION_DATE));
    }
    return (Date)property.getValue();
  }
  
  public void setLastActionDate(Date lastActionDate)
    throws SDKException
  {
    if (getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE) == null) {
      getProcessingInfo().properties().add(FullClientPropertyIds.LAST_ACTION_DATE, lastActionDate, 
        65536);
    } else {
      getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_ACTION_DATE, lastActionDate);
    }
  }
  
  /**
   * Mirrors getPrompts: if FULL_CLIENT_DATA_PROVIDERS is missing it is created with addArray, then
   * its nested bag is wrapped in a new DataProviderList. Because initialize already adds this
   * entry, the creation branch runs only when the processing bag lacks it.
   */
  public IFullClientDataProviders getFullClientDataProviders()
    throws SDKException
  {
    IProperty property = getProcessingInfo().properties().getProperty(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
    if (property == null) {
      property = (IProperty)((PropertyBag)getProcessingInfo().properties()).addArray(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
    }
    return new DataProviderList(((Property)property).getPropertyBag());
  }
  
  /**
   * Same find-or-create pattern as getFullClientFormatOptions, applied to SI_PRINTER_INFO with the
   * same flag. It has no SI_PROGID_MACHINE write and passes no scheduling bag.
   */
  public IFullClientPrinterOptions getFullClientPrinterOptions()
    throws SDKException
  {
    IProperties infos = getProcessingInfo().properties();
    Property printerInfo = (Property)infos.getProperty(PropertyIDs.SI_PRINTER_INFO);
    if (printerInfo == null) {
      printerInfo = (Property)infos.add(PropertyIDs.SI_PRINTER_INFO, null, 134217728);
    }
    return new FullClientPrinterOptions(printerInfo.getPropertyBag());
  }
  
  /**
   * Like hasPrompts, returns false when SI_SHARE_SETTINGS is absent, but unlike hasPrompts it adds
   * nothing to the bag.
   */
  public boolean isViewingUseReportSharingSettings()
    throws SDKException
  {
    Property prop_useReportSettings = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS);
    if (prop_useReportSettings == null) {
      return false;
    }
    return prop_useReportSettings.getBoolean();
  }
  
  public void setViewingUseReportSharingSettings(boolean useReportSharingSettings)
  {
    if (getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS) == null) {
      getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_SETTINGS, new Boolean(useReportSharingSettings), 
        65536);
    } else {
      getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_SETTINGS, useReportSharingSettings);
    }
  }
  
  /**
   * The sharing and server-group getters read through Property.getBoolean and getInt instead of
   * casting getValue, and they throw PropertyNotFound when the entry is absent.
   */
  public boolean isViewingShareReport()
    throws SDKException
  {
    Property prop_shareReportGet = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING);
    if (prop_shareReportGet == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARING);
    }
    return prop_shareReportGet.getBoolean();
  }
  
  public void setViewingShareReport(boolean shareReport)
  {
    if (getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING) == null) {
      getProcessingInfo().properties().add(PropertyIDs.SI_SHARING, new Boolean(shareReport), 65536);
    } else {
      getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARING, shareReport);
    }
  }
  
  public int getViewingShareInterval()
    throws SDKException
  {
    Property prop_shareInterval = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL);
    if (prop_shareInterval == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARE_INTERVAL);
    }
    return prop_shareInterval.getInt();
  }
  
  /**
   * The interval is stored as an Integer through add on first write and through setProperty's int
   * form after that; getViewingShareInterval reads it back with getInt.
   */
  public void setViewingShareInterval(int interval)
  {
    if (getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL) == null) {
      getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_INTERVAL, new Integer(interval), 65536);
    } else {
      getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_INTERVAL, interval);
    }
  }
  
  public boolean isViewingShareHitDBOnRefresh()
    throws SDKException
  {
    Property prop_hitDBOnRefresh = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB);
    if (prop_hitDBOnRefresh == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_RFSH_HITS_DB);
    }
    return prop_hitDBOnRefresh.getBoolean();
  }
  
  public void setViewingShareHitDBOnRefresh(boolean hitDBOnRefresh)
  {
    if (getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB) == null) {
      getProcessingInfo().properties().add(PropertyIDs.SI_RFSH_HITS_DB, new Boolean(hitDBOnRefresh), 65536);
    } else {
      getProcessingInfo().properties().setProperty(PropertyIDs.SI_RFSH_HITS_DB, hitDBOnRefresh);
    }
  }
  
  public int getProcessingServerGroupChoice()
    throws SDKException
  {
    Property prop_procServerGroupId = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
    if (prop_procServerGroupId == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
    }
    return prop_procServerGroupId.getInt();
  }
  
  /**
   * The processing and cache server group setters call setProperty directly, without the
   * add-if-missing branch the sharing setters use; the matching getters throw PropertyNotFound if
   * the entry is absent.
   */
  public void setProcessingServerGroupChoice(int groupChoice)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE, groupChoice);
  }
  
  public int getProcessingServerGroup()
    throws SDKException
  {
    Property prop_procServerGroupId = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC);
    if (prop_procServerGroupId == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC);
    }
    return prop_procServerGroupId.getInt();
  }
  
  public void setProcessingServerGroup(int group)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC, group);
  }
  
  /**
   * getCacheServerGroup reads SI_MACHINE and getCacheServerGroupChoice reads SI_MACHINECHOICE,
   * both as ints from the processing bag, parallel to the SI_MACHINE_R21_PROC pair above.
   */
  public int getCacheServerGroup()
    throws SDKException
  {
    Property prop_cacheServerGroupId = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE);
    if (prop_cacheServerGroupId == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE);
    }
    return prop_cacheServerGroupId.getInt();
  }
  
  public void setCacheServerGroup(int group)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE, group);
  }
  
  public int getCacheServerGroupChoice()
    throws SDKException
  {
    Property prop_cacheServerGroupIdChoice = (Property)getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINECHOICE);
    if (prop_cacheServerGroupIdChoice == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINECHOICE);
    }
    return prop_cacheServerGroupIdChoice.getInt();
  }
  
  public void setCacheServerGroupChoice(int groupChoice)
  {
    getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINECHOICE, groupChoice);
  }
}
