package com.dranetor.sdk.plugin.desktop.common;

/**
 * Character-separated text export options.
 */
public interface ITextFormatCharacterSeparated extends ITextFormatSeparated {
}
