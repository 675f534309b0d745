/*
 * Declares the report conversion tool's settings: whether the powered-by logo is shown, and an
 * integer connection value.
 */
package com.torvevia.sdk.plugin.desktop.ReportConvTool;

import com.dranetor.sdk.exception.SDKException;

public interface IReportConvToolBase
{

    public abstract boolean isPoweredByLogoShown()
            throws SDKException;

    public abstract void setPoweredByLogoShown(boolean flag);

    public abstract int getConnection()
            throws SDKException;

    public abstract void setConnection(int i)
            throws SDKException;
}
