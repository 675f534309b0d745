package com.dranetor.sdk.plugin.desktop.encyclopedia;

import java.util.Date;

/**
 *
 * <p><b>Plug-In: </b>CrystalEnterprise.Encyclopedia.AttributeValue<br>
 * <b>Plug-In Server Kind: </b>desktop<br>
 */
public interface IAttributeValue
{
	/**
	 * Gets the valueAsDate property.
	 */
	public Date getValueAsDate();

	/**
	 * Sets the valueAsDate property.
	 *
	 * @param A_valueAsDate The new value.
	 */
	public void setValueAsDate(Date A_valueAsDate);

	/**
	 * Gets the valueAsString property.
	 */
	public String getValueAsString();

	/**
	 * Sets the valueAsString property.
	 *
	 * @param A_valueAsString The new value.
	 */
	public void setValueAsString(String A_valueAsString);

	/**
	 * Gets the valueAsInt property.
	 */
	public int getValueAsInt();

	/**
	 * Sets the valueAsInt property.
	 *
	 * @param A_valueAsInt The new value.
	 */
	public void setValueAsInt(int A_valueAsInt);

	/**
	 * Gets the valueAsBoolean property.
	 */
	public boolean getValueAsBoolean();

	/**
	 * Sets the valueAsBoolean property.
	 *
	 * @param A_valueAsBoolean The new value.
	 */
	public void setValueAsBoolean(boolean A_valueAsBoolean);
}
