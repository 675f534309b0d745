/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

import java.util.ArrayList;

/** The values of a parameter, in order. */
public class Values extends ArrayList
{
}
