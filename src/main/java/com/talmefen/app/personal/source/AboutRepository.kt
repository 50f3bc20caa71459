package com.talmefen.app.personal.source

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.personal.bean.CompanyInfoBean
import com.milarix.basemvvm.base.repository.BaseRepository

class AboutRepository:BaseRepository() {
    /**
     * Suspends; hands the company-info request to request for wrapping.
     */
    suspend fun getInfo()=request {
        HttpRequestManger.apiService.getCompanyInfo()
    }
}
