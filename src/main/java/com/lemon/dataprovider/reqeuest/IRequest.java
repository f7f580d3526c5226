package com.lemon.dataprovider.reqeuest;

/**
 * A link of the effect request chain: request() starts its work, or hands on to the next link.
 */
public interface IRequest {
    void request();
}
