package com.dranetor.sdk.plugin.desktop.common;

/**
 * Rich text export options.
 */
public interface IRichTextFormat extends IPageFormat {
}
