package com.dranetor.sdk.plugin.desktop.common;

/**
 * Paginated text export options.
 */
public interface ITextFormatPaginated extends ITextFormatSeparated {
}
