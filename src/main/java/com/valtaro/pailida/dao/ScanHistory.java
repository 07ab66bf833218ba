/*
 * Plain data holder for one history record: a row id, a creation time, an image file path and a
 * result string, each nullable. HistoryDao builds it from rows and writes it back.
 */
package com.valtaro.pailida.dao;

import java.util.Date;

public class ScanHistory {
	/**
	 * Stays null until the record is inserted, when HistoryDao fills it from the new row id.
	 */
	private Long id;
	private Date createTime;
	private String imgFilePath;
	private String scanResult;
	
	public ScanHistory() {
	}
	
	public ScanHistory(Long id, Date createTime, String imgFilePath, String scanResult) {
		this.id = id;
		this.createTime = createTime;
		this.imgFilePath = imgFilePath;
		this.scanResult = scanResult;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getImgFilePath() {
		return imgFilePath;
	}
	public void setImgFilePath(String imgFilePath) {
		this.imgFilePath = imgFilePath;
	}
	public String getScanResult() {
		return scanResult;
	}
	public void setScanResult(String scanResult) {
		this.scanResult = scanResult;
	}
}
