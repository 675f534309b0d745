/*
 * Stand-in for the framework's remote command runner (the remote hosts are not part of this
 * project): runs a command on a host of ServerStandIn as the given account, with a timeout.
 * execute returns the command's output, or null when the host refused the account or the command.
 */
package com.dranetor.celib.exec;

import com.dranetor.enterprise.ocaframework.ServerStandIn;

import java.io.IOException;

public class RemoteCommand
{
    private final String host;
    private final String user;
    private final String password;
    private final String command;
    private final int timeoutMillis;

    public RemoteCommand(String host, String user, String password, String command, int timeoutMillis)
    {
        this.host = host;
        this.user = user;
        this.password = password;
        this.command = command;
        this.timeoutMillis = timeoutMillis;
    }

    public Object execute() throws IOException
    {
        if (timeoutMillis <= 0)
            throw new IOException("Timed out: " + command);
        return ServerStandIn.getInstance().runCommand(host, user, password, command);
    }
}
