// Stand-in for the IM core's (jd.cdyjy.jimcore) contact-info row: a chat contact, passed to the
// app in broadcasts.
package jd.cdyjy.jimcore.db.dbtable;

import java.io.Serializable;

public class TbContactInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
