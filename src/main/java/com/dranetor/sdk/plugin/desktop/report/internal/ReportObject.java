/*
 * Builds and refreshes a report info object: it sets its defaults, manages its report and
 * thumbnail files, and reads a report's properties back into the object. refreshProperties drives
 * the work. It calls loadMissingRefreshInfo, then downloadToLocalFile to get a readable copy of
 * the first file, then readPropertiesFromFile. That step either launches an external report add
 * command (buildCommandLine, runCommandAndReadOutput) or uses an in-process ReportAddReader,
 * unpacks the returned property bag into this object and its processing info, and finally swaps in
 * the new report and thumbnail files. Lazily created state (the cached file list, the hyperlink
 * resolve set and its bag, the business view set) is shared across these calls.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.command.CommandLine;
import com.dranetor.celib.command.CommandRegistry;
import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyUnpacker;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.PropertyBagPacker;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.StringPropertyUnpacker;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.ILocalFile;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.ISupportJobServer;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.ISecurityFiles;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.SecurityInfoHelper;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtensions;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.common.internal.ReportRefresher;
import com.dranetor.sdk.plugin.desktop.report.IReport;
import com.dranetor.sdk.plugin.desktop.report.IReportGlobal;
import com.dranetor.sdk.plugin.desktop.report.IReportHyperlinkResolves;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.ISDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Package-private and final, so instances are created only inside this package through the
 * no-argument constructor.
 */
final class ReportObject
        extends AbstractContentObject
        implements IReport, IReportGlobal, ISupportJobServer {
    /**
     * Shared by every instance; the static block binds it to the logger name ending in "Report".
     */
    private static final TraceLogger log;
    /**
     * Option names given to CommandLine.addOption in buildCommandLine; the token option is always
     * added last, after any trace options.
     */
    private static final String reportOption = "report";
    private static final String newReportOption = "newrpt";
    private static final String discardOption = "discard";
    private static final String versionOption = "version";
    private static final String thumbnailOption = "thumbnail";
    private static final String outFileOption = "outfile";
    private static final String repositoryOption = "repository";
    private static final String tokenOption = "token";
    private static final String hyperlinkResolveOption = "hylkresolve";
    private static final String oldPromptStyleOption = "oldpromptstyle";
    private static final int defaultViewingShareInterval = 300;
    /**
     * Budget for the first output of the report add process: 300 polls of 1000 ms allow about 300
     * seconds, matching the waiting loop in runCommandAndReadOutput.
     */
    private static final int maxOutputPolls = 300;
    private static final int defaultPollMillis = 1000;
    /**
     * Once output has started, 2 retries of 500 ms mean the output counts as finished after about
     * one second with no new bytes.
     */
    private static final int secondaryPollMillis = 500;
    private static final int secondaryPollCount = 2;
    private static final int flagNone = 0;
    private static final int flagOne = 1;
    /**
     * Defined in the static block and looked up in the processing info to find the thumbnail file
     * produced by report add.
     */
    private static final Integer thumbnailFileNameId;
    /**
     * Encrypts the session's default logon token before it is passed on the report add command
     * line.
     */
    private static final DefaultEncrypter encryptor;
    /**
     * Created lazily together with hyperlinkPropertyBag in getHyperlinkResolves; the set writes
     * its entries into that bag, which buildCommandLine packs when the set is non-empty.
     */
    private IReportHyperlinkResolves hyperlinkResolves;
    private PropertyBag hyperlinkPropertyBag;
    private static final String traceOption = "trace";
    private static final String crpeTraceOption = "crpetrace";
    /**
     * Held only in memory, not as a property; when true, buildCommandLine never adds the discard
     * option.
     */
    private boolean keepSavedData = false;
    private Set businessViews;
    private static final String sslCommandLineEnvVar = "BOE_CMDLINE";
    private static final String reportAddJrcProperty = "bobj.reportadd.jrc";
    /**
     * Filled by the first getFiles call and returned unchanged afterwards, so the download-right
     * setting is applied once per instance.
     */
    private IFiles cachedFiles;

    /**
     * Passes 0 and the report MIME type to the content object base.
     */
    ReportObject() {
        super(0, "application/x-rpt");
    }

    /**
     * Sets the defaults for a new report: thumbnails and repository off, sharing on with a 300
     * interval and a database hit on refresh, and every refresh option bit enabled.
     */
    public void initialize(ISecuritySession session, IInfoObjects owner, ObjectID_Ex parentId, short options) throws SDKException {
        super.initialize(session, owner, parentId, options);
        this.setThumbnailEnabled(false);
        this.setProperty(PropertyIDs.SI_TURNONREPOSITORY, false);
        this.setViewingUseReportSharingSettings(false);
        this.setViewingShareReport(true);
        this.setViewingShareInterval(300);
        this.setViewingShareHitDBOnRefresh(true);
        this.setProperty(PropertyIDs.SI_REFRESH_OPTIONS, ReportRefreshOptions.allOptions);
    }

    /**
     * Applies the right only when an existing object is copied as a new object into a session
     * whose cluster name matches this one, ignoring case; the same right value is enforced on
     * downloads in getFiles.
     */
    protected void applyCopySecurity(ISecuritySession destSession, int flags) throws SDKException {
        if (!this.isNew() && this.isCopyNewObject(flags) && destSession.getClusterName().equalsIgnoreCase(this.getSession().getClusterName())) {
            SecurityInfoHelper.applyRight(this.getSecurityInfo(), 131143);
        }

    }

    /**
     * For sessions other than server logon sessions, downloads of the files require that right; in
     * both branches the result is cached.
     */
    public IFiles getFiles() throws SDKException {
        if (this.cachedFiles == null) {
            IFiles files = super.getFiles();
            if (!this.getSession().isServerLogonSession()) {
                ((ISecurityFiles) files).setEnforceDownloadRight(true, 131143);
                this.cachedFiles = files;
            } else {
                this.cachedFiles = files;
            }
        }

        return this.cachedFiles;
    }

    /**
     * Assumes the report file is at index 0 and that at least one file exists.
     */
    public String getReportFileName() throws SDKException {
        IFile reportFile = (IFile) this.getFiles().get(0);
        return reportFile.getName();
    }

    /**
     * Throws PropertyNotFound if the thumbnail flag was never set or loaded.
     */
    public boolean isThumbnailEnabled() throws SDKException {
        return (Boolean) this.getPropertyValue(this.properties(), PropertyIDs.SI_TURNONTHUMBNAIL);
    }

    public void setThumbnailEnabled(boolean enabledThumbnail) {
        this.setProperty(PropertyIDs.SI_TURNONTHUMBNAIL, enabledThumbnail);
    }

    /**
     * The returned options wrap the live property, so they see changes made through it.
     */
    public IReportRefreshOptions getReportRefreshOptions() throws SDKException {
        IProperty property = this.properties().getProperty(PropertyIDs.SI_REFRESH_OPTIONS);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_REFRESH_OPTIONS);
        } else {
            return new ReportRefreshOptions(property);
        }
    }

    /**
     * Hyperlink resolves are kept only in memory and reach report add only through the packed bag
     * in buildCommandLine.
     */
    public IReportHyperlinkResolves getHyperlinkResolves() throws SDKException {
        if (this.hyperlinkResolves == null) {
            this.hyperlinkPropertyBag = new SDKPropertyBag();
            this.hyperlinkResolves = new HyperlinkResolveSet(this.hyperlinkPropertyBag);
        }

        return this.hyperlinkResolves;
    }

    /**
     * Order matters: refresh options and processing info must be loaded before the file is read,
     * because readPropertiesFromFile and applyPropertiesToProcessingInfo consult them.
     */
    public void refreshProperties() throws SDKException {
        this.loadMissingRefreshInfo();
        BooleanHolder needsDelete = new BooleanHolder();
        // needsDelete comes back true when the path names a temporary copy that this method must
        // delete if it is not kept as the new report file.
        String localFile = this.downloadToLocalFile(needsDelete);
        ReportRefreshOptions refreshOptions = (ReportRefreshOptions) this.getReportRefreshOptions();
        if (localFile != null) {
            // A new object always tries to generate a thumbnail, even when the flag is off.
            boolean enabledThumbnail = this.isThumbnailEnabled() || this.isNew();
            IFiles files = this.getFiles();
            log.assertTrue(((List) files).size() > 0, "Report's files size should be greather than zero");
            IFile reportFile = (IFile) ((List) files).get(0);
            // The same flag is passed as genReport, so only local files ask report add to write a
            // new report.
            boolean fileIsLocal = reportFile instanceof ILocalFile;

            try {
                String newFileName;
                try {
                    newFileName = this.readPropertiesFromFile(localFile, enabledThumbnail, fileIsLocal, refreshOptions);
                } catch (SDKException e) {
                    // On failure the temporary copy is removed before the exception is rethrown.
                    if (needsDelete.get()) {
                        File f = new File(localFile);
                        if (f.delete()) {
                            if (log.isDebugEnabled()) {
                                log.debug("refreshProperties(): succesfully deleted file " + localFile);
                            }
                        } else {
                            log.warn("refreshProperties(): failed to delete temporary file " + localFile);
                        }
                    }

                    throw e;
                }

                if (log.isDebugEnabled()) {
                    log.debug("refreshProperties(): new report file name=" + newFileName);
                }

                // hasRpt marks that the read file was handed to the file list, so the temporary
                // copy must stay.
                boolean hasRpt = false;
                if (fileIsLocal && newFileName != null) {
                    hasRpt = true;
                    if (this.isNew()) {
                        if (log.isDebugEnabled()) {
                            log.debug("refreshProperties(): replace unique");
                        }

                        // A new object swaps the file in place, while an existing one goes through
                        // replaceFile, which keeps the stored name and extension.
                        files.replaceUnique(0, newFileName, true);
                    } else {
                        this.replaceFile(0, newFileName);
                    }
                } else if (reportFile instanceof IRemoteFile && this.isRepositoryEnabled()) {
                    if (log.isDebugEnabled()) {
                        log.debug("refreshProperties(): replace remote file");
                    }

                    hasRpt = true;
                    this.replaceFile(0, newFileName);
                }

                if (!hasRpt && needsDelete.get()) {
                    File f = new File(localFile);
                    if (f.delete()) {
                        if (log.isDebugEnabled()) {
                            log.debug("refreshProperties(): succesfully deleted file " + localFile);
                        }
                    } else {
                        log.warn("refreshProperties(): failed to delete temporary file " + localFile);
                    }
                }

                // With thumbnails off, the file work is done and the thumbnail steps are skipped.
                if (!enabledThumbnail) {
                    return;
                }

                boolean hasThumbnail = (Boolean) this.getProperty(PropertyIDs.SI_HASTHUMBNAIL).getValue();
                if (log.isDebugEnabled()) {
                    log.debug("refreshProperties(): hasThubmnail=" + hasThumbnail);
                }

                // Each missing piece (no thumbnail reported, no file-name property, an empty name)
                // turns the thumbnail flag off so later refreshes skip generation.
                if (!hasThumbnail) {
                    this.setThumbnailEnabled(false);
                    return;
                }

                IProperty property = this.getProcessingInfo().properties().getProperty(thumbnailFileNameId);
                if (property == null) {
                    this.setThumbnailEnabled(false);
                    return;
                }

                String fileName = (String) property.getValue();
                if (fileName.equals("")) {
                    if (log.isDebugEnabled()) {
                        log.warn("refreshProperties(): thumbnail file=" + fileName + ",hasThubmnail=" + hasThumbnail);
                    }

                    this.setThumbnailEnabled(false);
                    return;
                }

                if (log.isDebugEnabled()) {
                    log.debug("refreshProperties(): thumbnail file=" + fileName + ",hasThubmnail=" + hasThumbnail);
                }

                // Size minus 1 below 1 means only the report file exists: with size 1 the
                // thumbnail is added, and with size 2 or more index 1 is replaced.
                if (((List) files).size() - 1 < 1) {
                    files.addUniqueFile(fileName, true);
                } else if (this.isNew()) {
                    files.replaceUnique(1, fileName, true);
                } else {
                    this.replaceFile(1, fileName);
                }
            } catch (InterruptedException e) {
                // The temporary file is removed, the thread's interrupt flag is restored, and the
                // interruption is rethrown as an SDK exception.
                if (needsDelete.get() && !(new File(localFile)).delete()) {
                    log.warn("refreshProperties(): failed to delete temporary file " + localFile);
                }

                Thread.currentThread().interrupt();
                throw new SDKException.Unexpected(e);
            }

        }
    }

    /**
     * Allowed only for objects under one specific parent ID; an empty extensions array is created
     * on first use so the returned set can be filled.
     */
    public IProcessingExtensions getProcessingExtensions() throws SDKException {
        this.checkReportParentId();
        Property p = (Property) this.properties().getProperty(PropertyIDs.SI_PROCESSING_EXTENSIONS);
        if (p == null) {
            p = ((PropertyBag) this.properties()).addArray(PropertyIDs.SI_PROCESSING_EXTENSIONS);
        }

        return new ProcessingExtensionSet(p.getPropertyBag(), true);
    }

    public String getEmbeddedLinkURL() throws SDKException {
        this.checkReportParentId();
        IProperty property = this.properties().getProperty(PropertyIDs.SI_VIEWER_URL);
        // A missing property gives an empty string instead of an error.
        return property == null ? new String("") : (String) property.getValue();
    }

    public void setEmbeddedLinkURL(String embeddedLinkURL) throws SDKException {
        this.checkReportParentId();
        this.setProperty(PropertyIDs.SI_VIEWER_URL, embeddedLinkURL);
    }

    /**
     * Shared guard for the processing extension and viewer URL accessors; any other parent ID
     * throws UnexpectedValue.
     */
    private void checkReportParentId() throws SDKException {
        if (this.getParentID() != 27) {
            throw new SDKException.UnexpectedValue(PropertyIDs.SI_PARENTID, this.getParentID());
        }
    }

    /**
     * Unlike getProperty lookups that return null, this throws PropertyNotFound when the ID is
     * absent.
     */
    private Object getPropertyValue(IProperties properties, Integer id) throws SDKException {
        IProperty property = properties.getProperty(id);
        if (property == null) {
            throw new SDKException.PropertyNotFound(id);
        } else {
            return property.getValue();
        }
    }

    /**
     * Returns null when there is no file at index 0; otherwise returns the file's own path or a
     * temporary copy, and reports through needsDelete which one it is.
     */
    private String downloadToLocalFile(BooleanHolder needsDelete) throws SDKException {
        needsDelete.set(false);
        String localFileName = null;
        List files = this.getFiles();
        int fileIndex = 0;
        if (files != null && (files.size() - 1) >= fileIndex) {
            IFile reportFile = (IFile) files.get(fileIndex);
            if (reportFile instanceof ILocalFile) {
                ILocalFile localFile = (ILocalFile) reportFile;

                try {
                    localFileName = localFile.getLocalFile();
                } catch (UnsupportedOperationException e) {
                    // The file has no local path, so copy its content to a temporary file
                    BufferedOutputStream bos = null;
                    InputStream is = null;

                    try {
                        is = localFile.getInputStream();
                        File f = File.createTempFile("crystal", ".rpt");
                        // Set as soon as the temporary file exists, before the copy starts.
                        needsDelete.set(true);
                        String temporaryFile = f.getCanonicalPath();
                        bos = new BufferedOutputStream(new FileOutputStream(temporaryFile));

                        int ch;
                        // Copies one byte per read; the buffered output stream batches the writes.
                        for (ch = is.read(); ch != -1; ch = is.read()) {
                            bos.write(ch);
                        }

                        bos.flush();
                        localFileName = temporaryFile;
                    } catch (IOException ioe) {
                        throw new SDKException.Unexpected(ioe);
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException ioe) {
                            }
                        }

                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ioe) {
                            }
                        }

                    }
                }
            } else {
                try {
                    // A remote file is always downloaded to a fresh temporary file and committed,
                    // so the caller owns that path.
                    File f = File.createTempFile("crystal", ".rpt");
                    String temporaryFile = f.getCanonicalPath();
                    IRemoteFile remoteFile = (IRemoteFile) reportFile;
                    remoteFile.download(temporaryFile);
                    ((IFile) remoteFile).commit();
                    needsDelete.set(true);
                    localFileName = temporaryFile;
                } catch (IOException ioe) {
                    throw new SDKException.Unexpected(ioe);
                }
            }
        }

        return localFileName;
    }

    /**
     * Returns the path of the report file to store: the input path, or the local file path
     * reported by report add when that file exists.
     */
    private String readPropertiesFromFile(String fileName, boolean enabledThumbnail, boolean genReport, ReportRefreshOptions refreshOptions) throws SDKException, InterruptedException {
        if (log.isDebugEnabled()) {
            log.debug("readPropertiesFromFile(): file name=" + fileName + ",enabledThumbnail=" + enabledThumbnail + ",genReport=" + genReport);
        }

        PropertyBag bag = null;
        String title = this.getTitle();
        if (log.isInfoEnabled()) {
            log.info("Title:" + title);
        }

        String propertyStr = null;
        ReportPropertyHolder reportAddReader = null;
        bag = new SDKPropertyBag();
        // The external command is the default; the in-process reader is used only when the system
        // property equals "true", ignoring case.
        boolean cmdAdd = !System.getProperties().getProperty("bobj.reportadd.jrc", "false").equalsIgnoreCase("true");
        if (cmdAdd) {
            // Run the external report add program and parse the properties it prints
            CommandRegistry manager = CommandRegistry.getInstance();
            String commandLine = manager.getCommand("crystal.enterprise.javasdk.report.add");
            // The second command is not only used for tracing: runCommandAndReadOutput starts it
            // when the first command cannot be started.
            String commandLineForTrace = manager.getCommand("crystal.enterprise.javasdk.report.add.name");
            propertyStr = this.runCommandAndReadOutput(this.buildCommandLine(commandLine, fileName, genReport, enabledThumbnail), this.buildCommandLine(commandLineForTrace, fileName, genReport, enabledThumbnail));
            if (log.isDebugEnabled()) {
                log.debug("(readPropertiesFromFile:521): reportAdd returns:" + propertyStr);
            }

            PropertyUnpacker unpacker = new StringPropertyUnpacker();
            unpacker.load(propertyStr);
            bag.unpack(unpacker);
            // The presence of a resource ID in the output marks a report add failure; it is
            // formatted as a job server error and thrown.
            if (bag.getItem(PropertyIDs.SI_RESOURCE_ID) != null) {
                String errorString = this.formatJobServerError(Locale.getDefault(), (IProperties) bag);
                log.warn("readPropertiesFromFile(): id=" + this.getID() + ",title=" + this.getTitle() + ",file name=" + fileName + ",enabledThumbnail=" + enabledThumbnail + ",genReport=" + genReport + ",error=" + errorString);
                throw new SDKException.Unexpected(new Exception(errorString));
            }
        } else {
            reportAddReader = this.createReportAddReader();
            reportAddReader.configure(fileName, enabledThumbnail, genReport);
            bag = reportAddReader.getPropertyBag();
        }

        // The name is overwritten when the object has no title or refresh option bit 1 is enabled.
        if (title == null || title.length() == 0 || refreshOptions.isOptionEnabled(1)) {
            this.setProperty(PropertyIDs.SI_NAME, bag.getString(PropertyIDs.SI_NAME));
        }

        // Each property copied onto the object is removed from the bag, because everything left is
        // merged into the processing info afterwards.
        bag.removeLocal(PropertyIDs.SI_NAME);

        // The description is copied only when refresh option bit 2 is enabled, but it is removed
        // from the bag in every case.
        if (refreshOptions.isOptionEnabled(2)) {
            this.setProperty(PropertyIDs.SI_DESCRIPTION, bag.getString(PropertyIDs.SI_DESCRIPTION));
        }

        bag.removeLocal(PropertyIDs.SI_DESCRIPTION);
        this.setProperty(PropertyIDs.SI_HASTHUMBNAIL, bag.getBoolean(PropertyIDs.SI_HASTHUMBNAIL) ? Boolean.TRUE : Boolean.FALSE);
        bag.removeLocal(PropertyIDs.SI_HASTHUMBNAIL);
        this.setProperty(PropertyIDs.SI_AUTHOR, bag.getString(PropertyIDs.SI_AUTHOR));
        bag.removeLocal(PropertyIDs.SI_AUTHOR);
        this.setProperty(PropertyIDs.SI_HASSAVEDDATA, bag.getBoolean(PropertyIDs.SI_HASSAVEDDATA) ? Boolean.TRUE : Boolean.FALSE);
        bag.removeLocal(PropertyIDs.SI_HASSAVEDDATA);
        // May create the business view set; its contents are replaced by the views report add
        // returned, or left empty when none came back.
        Set businessViews = this.getBusinessViews();
        if (businessViews != null) {
            businessViews.clear();
            PropertyBag businessViewPB = bag.getPropertyBag(PropertyIDs.SI_BUSINESSVIEWS);
            if (businessViewPB != null) {
                businessViews.addAll(new PropertyArrayHelper(businessViewPB, PropertyIDs.SI_TOTAL));
            }
        }

        bag.removeLocal(PropertyIDs.SI_BUSINESSVIEWS);
        // The content key and license info are copied and removed only when present, so an absent
        // value leaves the object's existing one untouched.
        String contentKey = bag.getString(PropertyIDs.SI_CONTENT_KEY);
        if (contentKey != null) {
            this.setProperty(PropertyIDs.SI_CONTENT_KEY, contentKey);
            bag.removeLocal(PropertyIDs.SI_CONTENT_KEY);
        }

        Property maintainLicenseInfoProperty = (Property) bag.get(PropertyIDs.SI_MAINTAIN_LICENSE_INFO);
        if (maintainLicenseInfoProperty != null) {
            this.setProperty(PropertyIDs.SI_MAINTAIN_LICENSE_INFO, maintainLicenseInfoProperty.getValue());
            bag.removeLocal(PropertyIDs.SI_MAINTAIN_LICENSE_INFO);
        }

        this.applyPropertiesToProcessingInfo(bag, refreshOptions);
        // Report add may report a rewritten copy of the report; it replaces the input path only if
        // that file exists on disk.
        String localPathName = bag.getString(PropertyIDs.SI_LOCAL_FILEPATH);
        if (localPathName != null) {
            File newReportFile = new File(localPathName);
            if (newReportFile.exists()) {
                fileName = localPathName;
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("readPropertiesFromFile(): new report file=" + fileName);
        }

        return fileName;
    }

    /**
     * For existing objects, prompts, logons and alerts are refreshed through their ReportRefresher
     * lists; a PropertyNotFound at any of these steps skips the remaining ones and is ignored.
     */
    private void applyPropertiesToProcessingInfo(PropertyBag bag, ReportRefreshOptions refreshOptions) throws SDKException {
        PropertyBag processingInfoPropertyBag = (PropertyBag) this.getProcessingInfo();
        if (!this.isNew()) {
            try {
                IProperties paramsProperties = (IProperties) bag.getPropertyBag(PropertyIDs.SI_PROMPTS);
                List reportParameters = this.getReportParameters();
                if (reportParameters instanceof ReportRefresher) {
                    ((ReportRefresher) reportParameters).refresh(paramsProperties, refreshOptions);
                }

                IProperties logonProperties = (IProperties) bag.getPropertyBag(PropertyIDs.SI_LOGON_INFO);
                ISDKList reportLogons = (ISDKList) this.getReportLogons();
                if (reportLogons instanceof ReportRefresher) {
                    ((ReportRefresher) reportLogons).refresh(logonProperties, refreshOptions);
                }

                IProperties alertsProperties = (IProperties) bag.getPropertyBag(PropertyIDs.SI_ALERT_INFO);
                ISDKList reportAlerts = (ISDKList) this.getReportAlerts();
                if (reportAlerts instanceof ReportRefresher) {
                    ((ReportRefresher) reportAlerts).refresh(alertsProperties, refreshOptions);
                }
            } catch (SDKException.PropertyNotFound notFound) {
            }
        }

        // Formula and printer data are dropped when their option bits are off, so the merge below
        // keeps the stored values for them.
        this.removeRecordFormulaIfDisabled(bag, refreshOptions);
        this.removeGroupFormulaIfDisabled(bag, refreshOptions);
        this.removePrinterInfoIfDisabled(bag, refreshOptions);
        ((Map) processingInfoPropertyBag).putAll(bag);
    }

    /**
     * Builds the report add arguments: report path, then the new-report and discard flags, prompt
     * style, SDK version, hyperlinks, thumbnail, outfile, repository, trace flags and finally the
     * encrypted token.
     */
    private String[] buildCommandLine(String reportAddName, String fileName, boolean genReport, boolean enabledThumbnail) throws SDKException {
        if (log.isDebugEnabled()) {
            log.debug("getCommandLine(): report add path=" + reportAddName + ",report file name=" + fileName + ",genReport=" + genReport + ",enableThumbnail=" + enabledThumbnail);
        }

        CommandLine cmdLine = new CommandLine(reportAddName);
        cmdLine.addOption(reportOption, fileName);
        if (genReport) {
            cmdLine.addOption(newReportOption, (String) null);
            if (!this.keepSavedData) {
                IProperty idProperty = this.getProperty(PropertyIDs.SI_USESAVEDDATA);
                // Saved data is discarded unless keepSavedData is set or SI_USESAVEDDATA is
                // present and true.
                if (idProperty == null || !(Boolean) idProperty.getValue()) {
                    cmdLine.addOption(discardOption, (String) null);
                }
            }
        }

        // The old prompt style is requested only for objects that are not instances.
        if (this.isUseOldPromptStyle() && !this.isInstance()) {
            cmdLine.addOption(oldPromptStyleOption, (String) null);
        }

        cmdLine.addOption(versionOption, Integer.toString(this.getSession().getSDKVersion()));
        if (this.hyperlinkResolves != null && !((Set) this.hyperlinkResolves).isEmpty()) {
            // The hyperlink bag is packed to a string and passed as one option value.
            cmdLine.addOption(hyperlinkResolveOption, (String) (new PropertyBagPacker()).pack(this.hyperlinkPropertyBag, 0, 0, true));
        }

        if (enabledThumbnail) {
            cmdLine.addOption(thumbnailOption, (String) null);
        }

        cmdLine.addOption(outFileOption, (String) null);
        if (this.isRepositoryEnabled()) {
            // The repository option is given an empty value, not a null one.
            cmdLine.addOption(repositoryOption, "");
        }

        ISecuritySession session = this.getSession();
        String defaultLogonToken = session.getLogonTokenMgr().getDefaultToken();
        String token = encryptor.encrypt(defaultLogonToken);
        // Both trace flags are read from JVM system properties through Boolean.getBoolean, which
        // is true only for the text "true", ignoring case.
        if (Boolean.getBoolean("crystal.enterprise.reportadd.trace")) {
            cmdLine.addOption(traceOption, (String) null);
        }

        if (Boolean.getBoolean("crystal.enterprise.reportadd.crpetrace")) {
            cmdLine.addOption(crpeTraceOption, (String) null);
        }

        cmdLine.addOption(tokenOption, token);
        if (log.isDebugEnabled()) {
            log.debug("getCommandLine(): dos command=" + cmdLine.toCommandString());
        }

        return cmdLine.toArray();
    }

    /**
     * Starts the process, waits up to about 300 seconds for its first output, reads until it has
     * been silent for about one second, and returns everything read; a timeout or read error is
     * thrown as SDKException.Unexpected.
     */
    private String runCommandAndReadOutput(String[] cmd, String[] cmdForTracing) throws InterruptedException, SDKException {
        BufferedInputStream inputStream = null;
        StringWriter stringWriter = new StringWriter();
        Process proc = null;
        // When this string is non-empty it is the only environment variable the child receives,
        // because passing an environment array to exec replaces the inherited environment.
        String sslCommandLine = ServiceMgrFactory.getServiceMgr().getSSLCommandLineOptions();

        // Fall back to the second command line when the first one cannot be started
        try {
            if (sslCommandLine.length() == 0) {
                proc = Runtime.getRuntime().exec(cmd);
            } else {
                proc = Runtime.getRuntime().exec(cmd, new String[]{"BOE_CMDLINE=" + sslCommandLine});
            }
        } catch (IOException startError) {
            log.warn("readCRPEOutput(): failed in command1, which was " + this.joinCommand(cmd), startError);
            if (cmdForTracing == null) {
                throw new SDKException.Unexpected(startError);
            }

            try {
                if (sslCommandLine.length() == 0) {
                    proc = Runtime.getRuntime().exec(cmdForTracing);
                } else {
                    proc = Runtime.getRuntime().exec(cmdForTracing, new String[]{"BOE_CMDLINE=" + sslCommandLine});
                }
            } catch (IOException retryError) {
                log.warn("readCRPEOutput(): failed in command2, which was " + this.joinCommand(cmdForTracing), retryError);
                // Throws the first start error, not the retry error, after logging both.
                throw new SDKException.Unexpected(startError);
            }
        }

        inputStream = new BufferedInputStream(proc.getInputStream());
        int i = 0;
        long beginTsMillis = 0L;
        int available;

        // Wait for the process to start writing its output
        try {
            // Checks available bytes every second instead of blocking on read, so a silent process
            // is noticed within the poll budget.
            available = inputStream.available();
            if (log.isErrorEnabled()) {
                beginTsMillis = System.currentTimeMillis();
            }

            while (available == 0 && i < 300) {
                Thread.sleep(1000L);
                available = inputStream.available();
                ++i;
            }
        } catch (IOException readError) {
            log.warn("readCRPEOutput(): failed to read output,command=" + this.joinCommand(cmd), readError);

            try {
                inputStream.close();
            } catch (IOException closeError) {
                log.warn("readCRPEOutput(): this should never happen", closeError);
            }

            // On a read error the stream is closed and the process destroyed before the exception
            // is rethrown.
            proc.destroy();
            throw new SDKException.Unexpected(readError);
        }

        if (available != 0) {
            if (log.isInfoEnabled()) {
                log.info("Getting the first character");
            }

            try {
                // Reads exactly the bytes reported as available, then waits briefly for more; a
                // burst that arrives within 1 second keeps the loop going.
                while (true) {
                    for (int index = 0; index < available; ++index) {
                        int ch = inputStream.read();
                        stringWriter.write(ch);
                    }

                    // Output is complete once nothing more arrives within the short retry window
                    int retries = 0;
                    available = inputStream.available();

                    while (available == 0 && retries < 2) {
                        Thread.sleep(500L);
                        ++retries;
                        available = inputStream.available();
                    }

                    if (available == 0) {
                        break;
                    }
                }
            } catch (IOException readError) {
                log.error("Exception thrown when reading output of the CRPE", readError);
                throw new SDKException.Unexpected(readError);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    log.error("Unexpected exception", closeError);
                }

                // The process is destroyed once its output has been read, whether reading
                // succeeded or not.
                proc.destroy();
            }

            return stringWriter.toString();
        } else {
            // beginTsMillis stays 0 when error logging is off, so the seconds shown are only
            // meaningful when it is on.
            log.error("readCRPEOutput(): reportAdd timeout after " + (System.currentTimeMillis() - beginTsMillis) / 1000L + " seconds, command1=" + this.joinCommand(cmd));

            try {
                // exitValue throws if the process is still running; that case is logged as a
                // warning.
                int exitStatus = proc.exitValue();
                log.error("readCRPEOutput(): exit status=" + exitStatus);
            } catch (Exception exitError) {
                log.warn("readCRPEOutput(): failed to read exit value", exitError);
            }

            BufferedInputStream errorInputStream = new BufferedInputStream(proc.getErrorStream());
            StringWriter errorWriter = new StringWriter();

            try {
                // Only bytes already available on the error stream are read, so a partial message
                // is possible.
                int errorAvailable = errorInputStream.available();
                if (errorAvailable != 0) {
                    for (int index = 0; index < errorAvailable; ++index) {
                        int ch = errorInputStream.read();
                        errorWriter.write(ch);
                    }
                }

                log.error("readCRPEOutput(): error message=" + errorWriter.toString());
            } catch (IOException readError) {
                log.warn("readCRPEOutput(): failed to read error message", readError);
            }

            try {
                inputStream.close();
            } catch (IOException closeError) {
                log.warn("readCRPEOutput(): this should never happen", closeError);
            }

            proc.destroy();
            throw new SDKException.Unexpected(new IOException("CRPE timeout, command: " + this.joinCommand(cmd) + ", error:" + errorWriter.toString()));
        }
    }

    /**
     * Joins arguments with commas for logging, e.g. {"a","b","c"} gives "a,b,c"; the array must
     * have at least one element.
     */
    private String joinCommand(String[] cmd) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(cmd[0]);

        for (int i = 1; i < cmd.length; ++i) {
            String currArg = cmd[i];
            buffer.append(',' + currArg);
        }

        return buffer.toString();
    }

    /**
     * Removes the property from the bag when the given option bit is off, so it is not merged into
     * the processing info.
     */
    private void removeIfOptionDisabled(PropertyBag bag, ReportRefreshOptions refreshOptions, int options, Integer Id) {
        if (!refreshOptions.isOptionEnabled(options)) {
            bag.removeLocal(Id);
        }

    }

    private void removeRecordFormulaIfDisabled(PropertyBag bag, ReportRefreshOptions refreshOptions) {
        // Record formulas follow option bit 8, group formulas bit 16 and printer info bit 64.
        this.removeIfOptionDisabled(bag, refreshOptions, 8, PropertyIDs.SI_RECORD_FORMULA);
    }

    private void removeGroupFormulaIfDisabled(PropertyBag bag, ReportRefreshOptions refreshOptions) {
        this.removeIfOptionDisabled(bag, refreshOptions, 16, PropertyIDs.SI_GROUP_FORMULA);
    }

    private void removePrinterInfoIfDisabled(PropertyBag bag, ReportRefreshOptions refreshOptions) {
        this.removeIfOptionDisabled(bag, refreshOptions, 64, PropertyIDs.SI_PRINTER_INFO);
    }

    /**
     * Replaces the file at index with newFileName while keeping the stored file's base name and
     * extension, split at the last occurrence of the given character; a name without it keeps its
     * full name and an empty extension.
     */
    private void replaceFile(int index, String newFileName) throws SDKException {
        IFiles files = this.getFiles();
        IFile file = (IFile) files.get(index);
        log.assertNotNull(file, "file");
        String fullName = file.getName();
        int dotIndex = fullName.lastIndexOf(46);
        String name;
        String ext;
        if (dotIndex != -1) {
            name = fullName.substring(0, dotIndex);
            ext = fullName.substring(dotIndex + 1);
        } else {
            name = fullName;
            ext = "";
        }

        if (log.isDebugEnabled()) {
            log.debug("(replaceFile:796): full name=" + fullName + ",fileName=" + name + ",ext=" + ext);
        }

        files.replace(index, newFileName, (String) null, ext, name, (String) null, true);
    }

    /**
     * For stored objects, runs a single query that fetches only the refresh options and the
     * prompt, alert and logon processing info that are not yet loaded.
     */
    protected void loadMissingRefreshInfo() throws SDKException {
        if (!this.isNew()) {
            String query = null;
            boolean needToLoadRefreshOptions = false;
            IProperty wantedProperty = this.properties().getProperty(PropertyIDs.SI_REFRESH_OPTIONS);
            if (wantedProperty == null) {
                needToLoadRefreshOptions = true;
                query = PropertyIDs.idToName(PropertyIDs.SI_REFRESH_OPTIONS);
            }

            ArrayList wantedProcessingInfo = new ArrayList();
            IProperties processingInfoProperties = this.getProcessingInfo().properties();
            if (processingInfoProperties.getProperty(PropertyIDs.SI_PROMPTS) == null) {
                wantedProcessingInfo.add(PropertyIDs.SI_PROMPTS);
            }

            if (processingInfoProperties.getProperty(PropertyIDs.SI_ALERT_INFO) == null) {
                wantedProcessingInfo.add(PropertyIDs.SI_ALERT_INFO);
            }

            if (processingInfoProperties.getProperty(PropertyIDs.SI_LOGON_INFO) == null) {
                wantedProcessingInfo.add(PropertyIDs.SI_LOGON_INFO);
            }

            if (needToLoadRefreshOptions || wantedProcessingInfo.size() > 0) {
                Iterator i = wantedProcessingInfo.iterator();
                while (i.hasNext()) {
                    Integer id = (Integer) i.next();
                    // Each missing ID becomes a dotted processing-info path; for example, when
                    // only prompts and alerts are missing and the options are loaded, the query
                    // selects the two paths joined by ", ".
                    String name = PropertyIDs.idToName(PropertyIDs.SI_PROCESSINFO) + "." + PropertyIDs.idToName(id);
                    if (query == null) {
                        query = name;
                    } else {
                        query = query + ", " + name;
                    }
                }

                String staticOccaServiceName = this.getSession().getAPSName();
                IInfoStore store = (IInfoStore) InfoStoreFactory.getFactory().makeOCCA(staticOccaServiceName, this.getSession());
                query = "select " + query + " from ci_infoobjects where si_id = " + this.getID();
                IInfoObjects oldObjects = (IInfoObjects) store.query(query);
                // Assumes the query returns this object at index 0.
                IInfoObject object = (IInfoObject) oldObjects.get(0);
                if (needToLoadRefreshOptions) {
                    // getPropertyValue throws if the property is absent, so the fallback to all
                    // options applies only when the stored value is null.
                    Integer refreshOptions = (Integer) this.getPropertyValue(object.properties(), PropertyIDs.SI_REFRESH_OPTIONS);
                    if (refreshOptions == null) {
                        refreshOptions = ReportRefreshOptions.allOptions;
                    }

                    this.properties().setProperty(PropertyIDs.SI_REFRESH_OPTIONS, refreshOptions);
                }

                if (wantedProcessingInfo.size() > 0) {
                    ((Map) this.getProcessingInfo().properties()).putAll(object.getProcessingInfo().properties());
                }
            }
        }

    }

    /**
     * For event 1, a copy applies applyCopySecurity with the event's session and mode; for event
     * 2, new objects build their business view set; every other event gets the inherited listener
     * unchanged.
     */
    public IInfoObjectEventListener getInfoObjectEventListener(int event) {
        final IInfoObjectEventListener listener = super.getInfoObjectEventListener(event);
        if (event == 1) {
            return new AbstractInfoObjectEventListener() {
                protected void processEvent(IInfoObjectEvent infoObjectEvent) throws SDKException {
                    ReportObject.this.applyCopySecurity(infoObjectEvent.getSecuritySession(), infoObjectEvent.getMode());
                }

                protected IInfoObjectEventListener getSuperEventListener() {
                    return listener;
                }
            };
        } else {
            return event == 2 ? new AbstractInfoObjectEventListener() {
                protected void processEvent(IInfoObjectEvent infoObjectEvent) throws SDKException {
                    if (ReportObject.this.isNew()) {
                        ReportObject.this.getBusinessViews();
                    }

                }

                protected IInfoObjectEventListener getSuperEventListener() {
                    return listener;
                }
            } : listener;
        }
    }

    public boolean isKeepSavedData() throws SDKException {
        return this.keepSavedData;
    }

    public void setKeepSavedData(boolean keepSavedData) throws SDKException {
        this.keepSavedData = keepSavedData;
    }

    /**
     * Created on first use and bound to this object's properties, with the new-object flag
     * captured at that moment.
     */
    public Set getBusinessViews() throws SDKException {
        if (this.businessViews == null) {
            this.businessViews = new AbstractAssociates();
            ((AbstractAssociates) this.businessViews).initialize(PropertyIDs.SI_BUSINESSVIEWS, this.properties(), false, this.isNew());
        }

        return this.businessViews;
    }

    public void setUseOldPromptStyle(boolean useOldPromptStyle) throws SDKException {
        this.setProperty(PropertyIDs.SI_USE_OLD_PROMPTSTYLE, useOldPromptStyle);
    }

    /**
     * A missing property counts as false.
     */
    public boolean isUseOldPromptStyle() throws SDKException {
        IProperty property = this.getProperty(PropertyIDs.SI_USE_OLD_PROMPTSTYLE);
        return property != null ? (Boolean) property.getValue() : false;
    }

    /**
     * Used by readPropertiesFromFile only when the in-process reader is selected.
     */
    private ReportPropertyHolder createReportAddReader() throws SDKException {
        return new ReportAddReader();
    }

    static {
        // Runs once per class load: binds the logger, defines the thumbnail file-name ID and
        // creates the shared token encrypter.
        log = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.report.internal.Report");
        thumbnailFileNameId = PropertyIDs.define("SI_THUMBNAIL_FILENAME");
        encryptor = new DefaultEncrypter();
    }
}
