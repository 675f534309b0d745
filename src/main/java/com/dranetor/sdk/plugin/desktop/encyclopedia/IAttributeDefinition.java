package com.dranetor.sdk.plugin.desktop.encyclopedia;

/**
 *
 * <p><b>Plug-In: </b>CrystalEnterprise.Encyclopedia.AttributeDefinition<br>
 * <b>Plug-In Server Kind: </b>desktop<br>
 */
public interface IAttributeDefinition
{
	/**
	 * Gets the mandatory property.
	 */
	public boolean getMandatory();

	/**
	 * Sets the mandatory property.
	 *
	 * @param A_mandatory The new value.
	 */
	public void setMandatory(boolean A_mandatory);

	/**
	 * Gets the dataType property.
	 */
	public int getDataType();

	/**
	 * Sets the dataType property.
	 *
	 * @param A_dataType The new value.
	 */
	public void setDataType(int A_dataType);
}
