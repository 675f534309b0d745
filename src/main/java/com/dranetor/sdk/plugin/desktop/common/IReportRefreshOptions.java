package com.dranetor.sdk.plugin.desktop.common;

/**
 * Bit mask of what a refresh takes from the report file: 1 name, 2 description, 4 parameter
 * values, 8 record formula, 16 group formula, 32 logons, 64 printer.
 */
public interface IReportRefreshOptions {

    void addOption(int option);

    void removeOption(int option);

    boolean isOptionEnabled(int option);
}
