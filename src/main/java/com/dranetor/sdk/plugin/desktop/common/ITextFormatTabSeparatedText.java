package com.dranetor.sdk.plugin.desktop.common;

/**
 * Tab separated text export options.
 */
public interface ITextFormatTabSeparatedText extends ITextFormatSeparated {
}
