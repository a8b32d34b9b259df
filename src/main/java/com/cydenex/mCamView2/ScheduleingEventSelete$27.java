package com.cydenex.mCamView2;

import android.view.View;

/**
 * Click handler that selects the fixed schedule option on the enclosing screen.
 */
class ScheduleingEventSelete$27
  implements View.OnClickListener
{
  final ScheduleingEventSelete this$0;

  ScheduleingEventSelete$27(ScheduleingEventSelete selete)
  {
    this.this$0 = selete;
  }

  public void onClick(View view)
  {
    this.this$0.time_period_status_txt.setText(R.string.schedule_schedule_back);
    this.this$0.schedule_fixed_rb.setChecked(true);
    // Value 4 accompanies the fixed radio button checked above.
    this.this$0.schedule_method_value = 4;
  }
}
