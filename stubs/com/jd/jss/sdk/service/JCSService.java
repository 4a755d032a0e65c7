// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) service: puts an object into a bucket and
// makes the outside link to an object.
package com.jd.jss.sdk.service;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.model.StorageObject;

public interface JCSService {
    void putObject(String bucketName, StorageObject object) throws ServiceException;

    /** The link to the object, valid for expires seconds (0: no end); null for an unknown object. */
    String createOutLink(String bucketName, String key, long expires);
}
