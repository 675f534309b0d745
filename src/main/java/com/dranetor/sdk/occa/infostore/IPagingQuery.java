package com.dranetor.sdk.occa.infostore;

/**
 * A paged query of the repository service, as IInfoStore.getPagingQuery hands it out.
 */
public interface IPagingQuery
{
}
