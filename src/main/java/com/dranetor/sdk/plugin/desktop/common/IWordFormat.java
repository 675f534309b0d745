package com.dranetor.sdk.plugin.desktop.common;

/**
 * Word export options.
 */
public interface IWordFormat extends IPageFormat {
}
