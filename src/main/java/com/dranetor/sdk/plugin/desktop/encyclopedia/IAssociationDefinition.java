package com.dranetor.sdk.plugin.desktop.encyclopedia;

/**
 *
 * <p><b>Plug-In: </b>CrystalEnterprise.Encyclopedia.AssociationDefinition<br>
 * <b>Plug-In Server Kind: </b>desktop<br>
 */
public interface IAssociationDefinition
{
}
