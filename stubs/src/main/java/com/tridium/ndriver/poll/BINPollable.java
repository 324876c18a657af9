/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BPollFrequency;

/** Something a poll scheduler polls. */
public interface BINPollable
{
  void doPoll();

  BPollFrequency getPollFrequency();
}
