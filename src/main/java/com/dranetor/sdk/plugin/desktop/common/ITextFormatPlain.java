package com.dranetor.sdk.plugin.desktop.common;

/**
 * Plain text export options.
 */
public interface ITextFormatPlain extends ITextFormatSeparated {
}
