/*
 * Stand-in for the remote object reference of the framework's transport (the framework is not
 * part of this project): the base of every object a service manager hands out.
 */
package com.dranetor.thirdparty.org.omg.CORBA;

public class Object
{
}
