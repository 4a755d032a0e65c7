package com.jd.dh.app.api.Bean;

import java.io.Serializable;

/**
 * Common parent of the reply beans; Serializable so they can travel in Intents.
 */
public class BaseBean implements Serializable {
}
