/*
 * BaseInfo subtype whose constructors only pass groupId and name to BaseInfo.
 */
package com.ralledex.zrf.model;

public class GroupInfo extends BaseInfo {
	public GroupInfo(){}
	public GroupInfo(String groupId,String name){
		super(groupId, name);
	}
}
