/*
 * Stand-in for the SDK framework (the framework is not part of this project): the files of an
 * info object. They are listed in the object's SI_FILES bag (count SI_NUM_FILES, elements 1..n,
 * each with SI_NAME and SI_SIZE). A file added from disk stays local (SI_LOCAL_PATH) until the
 * object is committed; the repository stand-in then copies it into its file area.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.ILocalFile;
import com.dranetor.sdk.occa.infostore.IRemoteFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractList;

class InfoObjectFiles extends AbstractList implements ISecurityFiles
{
    private final AbstractInfoObject owner;
    private boolean enforceDownloadRight;
    private Object downloadRight;

    InfoObjectFiles(AbstractInfoObject owner)
    {
        this.owner = owner;
    }

    private PropertyArrayHelper array()
    {
        PropertyBag bag = (PropertyBag) owner.properties();
        PropertyBag files = bag.getPropertyBag(StoreIds.SI_FILES);
        if (files == null)
        {
            files = bag.addArray(StoreIds.SI_FILES).getPropertyBag();
            files.addItem(StoreIds.SI_NUM_FILES, Integer.valueOf(0), 0);
        }
        return new PropertyArrayHelper(files, StoreIds.SI_NUM_FILES);
    }

    public int size()
    {
        return array().size();
    }

    public Object get(int index)
    {
        PropertyBag entry = (PropertyBag) array().get(index);
        if (entry.getItem(StoreIds.SI_LOCAL_PATH) != null)
            return new LocalFile(entry);
        return new RemoteFile(entry);
    }

    private static PropertyBag describe(PropertyBag entry, String localPath, boolean deleteAfterCommit) throws SDKException
    {
        File f = new File(localPath);
        if (!f.isFile())
            throw new SDKException.InvalidFileError();
        entry.setProperty(StoreIds.SI_NAME, f.getName());
        entry.setProperty(StoreIds.SI_SIZE, Integer.valueOf((int) f.length()));
        entry.setProperty(StoreIds.SI_LOCAL_PATH, f.getAbsolutePath());
        entry.setProperty(StoreIds.SI_DELETE_LOCAL, Boolean.valueOf(deleteAfterCommit));
        return entry;
    }

    public void addFile(String localPath, boolean deleteAfterCommit) throws SDKException
    {
        PropertyArrayHelper a = array();
        describe(a.add(null, PropertyBag.BAG).getPropertyBag(), localPath, deleteAfterCommit);
    }

    /** Adds the file unless a file of the same name is already listed. */
    public void addUniqueFile(String localPath, boolean deleteAfterCommit) throws SDKException
    {
        if (indexOf(new File(localPath).getName()) < 0)
            addFile(localPath, deleteAfterCommit);
    }

    private int indexOf(String name)
    {
        PropertyArrayHelper a = array();
        for (int i = 0; i < a.size(); i++)
            if (baseName(((PropertyBag) a.get(i)).getString(StoreIds.SI_NAME)).equalsIgnoreCase(name))
                return i;
        return -1;
    }

    public void replace(int index, String localPath, boolean deleteAfterCommit) throws SDKException
    {
        PropertyBag entry = (PropertyBag) array().get(index);
        describe(entry, localPath, deleteAfterCommit);
    }

    /** Replaces the file; the stored name is built from name and extension when they are given. */
    public void replace(int index, String localPath, String directory, String extension, String name, String mimeType, boolean deleteAfterCommit) throws SDKException
    {
        PropertyBag entry = (PropertyBag) array().get(index);
        describe(entry, localPath, deleteAfterCommit);
        if (name != null && name.length() > 0)
            entry.setProperty(StoreIds.SI_NAME, extension != null && extension.length() > 0 ? name + "." + extension : name);
    }

    /** Replaces the file at index unless another entry already has its name. */
    public void replaceUnique(int index, String localPath, boolean deleteAfterCommit) throws SDKException
    {
        int at = indexOf(new File(localPath).getName());
        if (at < 0 || at == index)
            replace(index, localPath, deleteAfterCommit);
    }

    public void setEnforceDownloadRight(boolean enforce, Object rightID)
    {
        this.enforceDownloadRight = enforce;
        this.downloadRight = rightID;
    }

    static String baseName(String name)
    {
        if (name == null)
            return "";
        int slash = name.lastIndexOf('/');
        return slash < 0 ? name : name.substring(slash + 1);
    }

    private void checkDownload() throws SDKException
    {
        if (!enforceDownloadRight)
            return;
        int right = downloadRight instanceof Number ? ((Number) downloadRight).intValue() : 0;
        if (!owner.getSecurityInfo().checkRight(right))
            throw new SecurityExceptions.NoRight(right, owner.getID(), owner.getTitle());
    }

    private class LocalFile implements ILocalFile
    {
        private final PropertyBag entry;

        LocalFile(PropertyBag entry)
        {
            this.entry = entry;
        }

        public String getName()
        {
            return entry.getString(StoreIds.SI_NAME);
        }

        public long getSize()
        {
            return entry.getInt(StoreIds.SI_SIZE);
        }

        public File getFile()
        {
            return new File(entry.getString(StoreIds.SI_LOCAL_PATH));
        }

        public String getLocalFile()
        {
            return entry.getString(StoreIds.SI_LOCAL_PATH);
        }

        public InputStream getInputStream() throws SDKException
        {
            try
            {
                return new FileInputStream(getFile());
            }
            catch (IOException e)
            {
                throw new SDKException.InvalidFileError();
            }
        }

        /** Reads the size again from the disk. */
        public void commit() throws SDKException
        {
            describe(entry, getLocalFile(), entry.getBoolean(StoreIds.SI_DELETE_LOCAL));
        }
    }

    private class RemoteFile implements IRemoteFile
    {
        private final PropertyBag entry;

        RemoteFile(PropertyBag entry)
        {
            this.entry = entry;
        }

        /** The file's name; the repository keeps it as frs://<object id>/<name>. */
        public String getName()
        {
            return baseName(entry.getString(StoreIds.SI_NAME));
        }

        public long getSize()
        {
            return entry.getInt(StoreIds.SI_SIZE);
        }

        private File stored()
        {
            return RepositoryServer.get().fileFor(entry.getString(StoreIds.SI_NAME));
        }

        public InputStream getInputStream() throws SDKException
        {
            checkDownload();
            try
            {
                return new FileInputStream(stored());
            }
            catch (IOException e)
            {
                throw new SDKException.InvalidFileError();
            }
        }

        private byte[] read() throws SDKException
        {
            InputStream in = getInputStream();
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
                in.close();
                return out.toByteArray();
            }
            catch (IOException e)
            {
                throw new SDKException.InvalidFileError();
            }
        }

        /** Fills the buffer with the start of the file; true when the whole file fitted. */
        public boolean download(byte[] buffer) throws SDKException
        {
            byte[] content = read();
            System.arraycopy(content, 0, buffer, 0, Math.min(buffer.length, content.length));
            return content.length <= buffer.length;
        }

        public boolean download(OutputStream stream) throws SDKException
        {
            try
            {
                stream.write(read());
                stream.flush();
                return true;
            }
            catch (IOException e)
            {
                return false;
            }
        }

        public boolean download(String localPath) throws SDKException
        {
            try
            {
                OutputStream out = new FileOutputStream(localPath);
                out.write(read());
                out.close();
                return true;
            }
            catch (IOException e)
            {
                return false;
            }
        }

        /** Records the stored file's current size in the object. */
        public void commit() throws SDKException
        {
            if (!stored().isFile())
                throw new SDKException.InvalidFileError();
            entry.setProperty(StoreIds.SI_SIZE, Integer.valueOf((int) stored().length()));
        }
    }
}
