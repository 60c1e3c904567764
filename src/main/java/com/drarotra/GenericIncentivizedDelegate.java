/*
 * Events an incentivized ad reports to its delegate: loaded, load failed, shown, clicked, closed,
 * application left, and reward earned or failed, each reward call carrying a string.
 */
package com.drarotra;

public interface GenericIncentivizedDelegate {

    public void ad_shown();

    public void ad_failed_to_load();

    public void ad_loaded();

    public void ad_clicked();

    public void ad_closed();

    public void reward_earned(String json_reward_info);
    
    public void reward_failed(String json_failed_info);

    public void left_application();
}
