/*
 * Stand-in for the operations of a server's administrator object (the framework is not part of
 * this project).
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAa;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

public interface OCAAdministratorOperations
{
    String[] getServices() throws oca_abuse;
}
