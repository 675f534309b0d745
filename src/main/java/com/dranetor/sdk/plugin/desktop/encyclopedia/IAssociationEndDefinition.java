package com.dranetor.sdk.plugin.desktop.encyclopedia;

/**
 *
 * <p><b>Plug-In: </b>CrystalEnterprise.Encyclopedia.AssociationEndDefinition<br>
 * <b>Plug-In Server Kind: </b>desktop<br>
 */
public interface IAssociationEndDefinition
{
	/**
	 * Gets the multiplicity property.
	 */
	public int getMultiplicity();

	/**
	 * Sets the multiplicity property.
	 *
	 * @param A_multiplicity The new value.
	 */
	public void setMultiplicity(int A_multiplicity);

	/**
	 * Gets the optional property.
	 */
	public boolean getOptional();

	/**
	 * Sets the optional property.
	 *
	 * @param A_optional The new value.
	 */
	public void setOptional(boolean A_optional);

	/**
	 * Gets the roleName property.
	 */
	public String getRoleName();

	/**
	 * Sets the roleName property.
	 *
	 * @param A_roleName The new value.
	 */
	public void setRoleName(String A_roleName);
}
