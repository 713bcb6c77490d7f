package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils

import android.content.Context
import android.util.Log
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel
import java.util.ArrayList
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Process-wide singleton. currentLat and curetnLong are shared by every caller, and
 * getNearestPorts reads them at call time, so they must be set before it runs.
 */
object Utils {
    /**
     * A compile-time constant that is inlined into every caller. Code that sends or listens for
     * this action must use exactly this string, and changing it requires rebuilding those callers.
     */
    const val ACTION_LOCATION_BROADCAST = "LocationBroadcast"
    /**
     * Longitude in signed decimal degrees, with negative values west. It stays 0.0 until assigned,
     * so distances computed before then are measured from latitude 0, longitude 0.
     */
    var curetnLong: Double = 0.0
    /**
     * Latitude in signed decimal degrees, with negative values south. Nothing here synchronises
     * access, so a write from another thread while getNearestPorts is looping can mix old and new
     * values.
     */
    var currentLat: Double = 0.0

    /**
     * Builds the whole catalogue from scratch on every call, in the order written, grouped under
     * the country headings. Coordinates are decimal degrees; a position read as 41°19' is entered
     * as 41 + 19/60 = 41.316667.
     */
    fun getportsList(): ArrayList<portsModel> {
        // Each call returns a new list, so a caller may add or remove entries without affecting
        // the next call.
        var portsList = ArrayList<portsModel>()

        //Albania
        portsList.add(portsModel("Durres (Durazzo)", 41.316667, 19.466667, "Albania"))
        portsList.add(portsModel("Sarande", 39.883333, 20.000000, "Albania"))
        portsList.add(portsModel("Shengjjin", 41.816667, 19.600000, "Albania"))
        portsList.add(portsModel("Vlore (Vlora, Vlone)", 40.483333, 19.483333, "Albania"))

        //Algeria
        portsList.add(portsModel("Algiers", 36.750000, 3.050000, "Algeria"))
        portsList.add(portsModel("Annaba (Ex Bone)", 36.966667, 7.783333, "Algeria"))
        portsList.add(portsModel("Arzew", 7.783333, 0.133333, "Algeria"))
        portsList.add(portsModel("Bejaia (Ex Bougie)", 36.750000, 5.083333, "Algeria"))
        portsList.add(portsModel("Dellys", 36.916667, 3.916667, "Algeria"))
        portsList.add(portsModel("Ghazaouet", 35.100000, 35.100000, "Algeria"))
        portsList.add(portsModel("Mostaganem", 35.933333, 0.083333, "Algeria"))
        // A minus sign places a longitude west of the prime meridian. distance() works on signed
        // degrees, so dropping the sign moves the point to the other side of the meridian.
        portsList.add(portsModel("Oran", 35.716667, -0.650000, "Algeria"))
        portsList.add(portsModel("Skikda (Ex Philippeville)", 36.883333, 6.900000, "Algeria"))
        portsList.add(portsModel("Tenes", 36.583333, 1.300000, "Algeria"))

        //American Samoa
        portsList.add(portsModel("Pago Pago", 14.283333, 170.683333, "American Samoa"))

        //Angola
        portsList.add(
            portsModel(
                "Cabinda",
                5.53333333,
                12.18333333,
                "Angola"
            )
        )
        portsList.add(
            portsModel(
                "Lobito",
                12.33333333,
                13.56666667,
                "Angola"
            )
        )
        portsList.add(
            portsModel(
                "Luanda",
                4.80000000,
                13.25000000,
                "Angola"
            )
        )
        portsList.add(
            portsModel(
                "Namibe",
                15.18333333,
                12.11666667,
                "Angola"
            )
        )
        portsList.add(
            portsModel(
                "Porto Amboim",
                10.73333333,
                13.75000000,
                "Angola"
            )
        )
        portsList.add(
            portsModel(
                "Soyo",
                6.33333333,
                12.23333333,
                "Angola"
            )
        )
        //Argentina


        portsList.add(
            portsModel(
                "Bahia Blanca",
                38.78333333,
                62.26666667,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Buenos Aires",
                34.60000000,
                58.36666667,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Comodoro Rivadavia",
                45.85000000,
                667.43333333,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Concepcion de Uruguay",
                32.41666667,
                558.216666678,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Mar del Plata",
                38.00000000,
                57.53333333,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Necochea",
                38.51666667,
                58.76666667,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Madryn",
                42.76666667,
                57.88333333,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Rio Gallegosdryn",
                51.61666667,
                68.96666667,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Rosario",
                32.95000000,
                60.55000000,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Santa Fe",
                31.65000000,
                660.7000000,
                "Argentina"
            )
        )
        portsList.add(
            portsModel(
                "Ushuaia",
                54.81666667,
                68.30000000,
                "Argentina"
            )
        )
        //Aruba
        portsList.add(
            portsModel(
                "Oranjestad",
                12.51666667,
                70.03333333,
                "Aruba"
            )
        )
        //Ascension Island
        portsList.add(
            portsModel(
                "Georgetown",
                7.933333337,
                14.41666667,
                "Ascension Island"
            )
        )
        //Australia
        portsList.add(
            portsModel(
                "Adelaide",
                34.85000000,
                138.50000000,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Brisbane",
                27.45000000,
                153.06666667,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Cairns",
                16.93333333,
                145.78333333,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Darwin",
                12.46666667,
                130.83333333,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Devonport",
                41.18333333,
                146.36666667,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Fremantle",
                32.05000000,
                115.73333333,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Geelong",
                38.15000000,
                144.36666667,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Hobart",
                42.88333333,
                147.33333333,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Mackay",
                21.10000000,
                149.23333333,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Melbourne",
                37.83333333,
                144.96666667,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Sydney",
                33.91666667,
                151.20000000,
                "Australia"
            )
        )
        portsList.add(
            portsModel(
                "Townsville",
                19.25000000,
                146.83333333,
                "Australia"
            )
        )
        //Azerbaijan
        portsList.add(
            portsModel(
                "Baku",
                40.33333333,
                49.85000000,
                "Azerbaijan"
            )
        )
        //Bahamas
        portsList.add(
            portsModel(
                "Freeport",
                25.00000000,
                78.76666667,
                "Bahamas"
            )
        )
        portsList.add(
            portsModel(
                "Nassau",
                25.08333333,
                77.33333333,
                "Bahamas"
            )
        )
        //Bahrain
        portsList.add(
            portsModel(
                "Mina Salman",
                26.20000000,
                50.61666667,
                "Bahrain"
            )
        )
        portsList.add(
            portsModel(
                "Sitra",
                26.15000000,
                50.66666667,
                "Bahrain"
            )
        )
        //Bangladesh
        portsList.add(
            portsModel(
                "Chittagong",
                22.31666667,
                91.80000000,
                "Bangladesh"
            )
        )
        portsList.add(
            portsModel(
                "Chittagong",
                22.31666667,
                91.80000000,
                "Bangladesh"
            )
        )
        //Barbados
        portsList.add(
            portsModel(
                "Bridgetown",
                22.4833333313,
                13.10000000,
                "Barbados"
            )
        )
        //Belgium
        portsList.add(
            portsModel(
                "Antwerp",
                51.23333333,
                4.38333333,
                "Belgium"
            )
        )
        portsList.add(
            portsModel(
                "Brussels (Bruxelles)",
                50.86666667,
                4.35000000,
                "Belgium"
            )
        )
        portsList.add(
            portsModel(
                "Ghent",
                51.03333333,
                3.56666667,
                "Belgium"
            )
        )
        portsList.add(
            portsModel(
                "Liege",
                50.66666667,
                5.56666667,
                "Belgium"
            )
        )
        portsList.add(
            portsModel(
                "Zeebrugge",
                51.33333333,
                3.21666667,
                "Belgium"
            )
        )
        //Belize
        portsList.add(
            portsModel(
                "Belize City",
                17.48333333,
                88.18333333,
                "Belize"
            )
        )
        //Benin
        portsList.add(
            portsModel(
                "Cotonou",
                6.33333333,
                2.53333333,
                "Benin"
            )
        )
        //Bermuda
        portsList.add(
            portsModel(
                "Hamilton",
                32.28333333,
                64.78333333,
                "Bermuda"
            )
        )
        portsList.add(
            portsModel(
                "St Georges",
                32.36666667,
                64.70000000,
                "Bermuda"
            )
        )
        //Brazil
        portsList.add(
            portsModel(
                "Belem",
                1.46666667,
                48.48333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Belem",
                1.46666667,
                48.48333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Imbituba",
                28.21666667,
                48.63333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Manaus",
                3.13333333,
                6.00000000,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Paranagua",
                25.50000000,
                48.50000000,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Porto Alegre",
                30.08333333,
                51.08333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Recife",
                8.06666667,
                34.86666667,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Rio De Janeiro",
                22.90000000,
                43.20000000,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Rio Grande",
                32.05000000,
                52.08333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Salvador",
                13.01666667,
                38.58333333,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Santos",
                23.93333333,
                46.31666667,
                "Brazil"
            )
        )
        portsList.add(
            portsModel(
                "Vitoria",
                20.31666667,
                40.28333333,
                "Brazil"
            )
        )
        //Brune Darussalam
        portsList.add(
            portsModel(
                "Kuala Belait",
                4.63333333,
                114.20000000,
                "Brune Darussalam"
            )
        )
        portsList.add(
            portsModel(
                "Muara",
                5.01666667,
                115.066666673,
                "Brune Darussalam"
            )
        )
        //Bulgaria
        portsList.add(
            portsModel(
                "Varna",
                43.20000000,
                27.95000000,
                "Bulgaria"
            )
        )
        //Cambodia
        portsList.add(
            portsModel(
                "Kompongsom",
                27.95000000,
                103.50000000,
                "Cambodia"
            )
        )
        portsList.add(
            portsModel(
                "Kompongsom",
                27.95000000,
                103.50000000,
                "Cambodia"
            )
        )
        //Cameroon
        portsList.add(
            portsModel(
                "Doualah",
                4.05000000,
                9.70000000,
                "Cameroon"
            )
        )
        portsList.add(
            portsModel(
                "Kribi",
                2.93333333,
                9.93333333,
                "Cameroon"
            )
        )
        portsList.add(
            portsModel(
                "Tiko",
                4.06666667,
                9.40000000,
                "Cameroon"
            )
        )
        //Canada
        portsList.add(
            portsModel(
                "Alberni",
                49.23333333,
                124.80000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Becancour",
                46.40000000,
                72.38333333,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Churchill",
                58.78333333,
                94.20000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Fraser River Port (Por of New Westminster)",
                49.35000000,
                122.90000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Halifax",
                44.65000000,
                63.56666667,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Hamilton",
                43.28333333,
                79.83333333,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Halifax",
                444.650000004,
                63.56666667,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Montreal",
                45.50000000,
                73.58333333,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Nanaimo",
                49.16944444,
                123.93194444,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Saguenay",
                48.40083333,
                70.8325000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Sept Iles (Seve Islands)",
                50.18333333,
                60.20000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "St Johns",
                47.56666667,
                52.70000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Sydney",
                46.15000000,
                60.20000000,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Thunder Bay",
                48.41666667,
                89.21666667,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Toronto",
                43.63333333,
                79.38333333,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Trois-Rivieres",
                46.36666667,
                72.56666667,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Vancouver",
                49.28333333,
                123.11666667,
                "Canada"
            )
        )
        portsList.add(
            portsModel(
                "Windsor",
                42.31666667,
                83.06666667,
                "Canada"
            )
        )
        //Canary Islands
        portsList.add(
            portsModel(
                "Las Palmas",
                28.08333333,
                15.45000000,
                "Canary Islands"
            )
        )
        portsList.add(
            portsModel(
                "Santa Cruz d Tenerife",
                28.46666667,
                16.23333333,
                "Canary Islands"
            )
        )
        portsList.add(
            portsModel(
                "Porto Grande",
                16.88333333,
                25.00000000,
                "Canary Islands"
            )
        )
        portsList.add(
            portsModel(
                "Georgetown, Gran Cayman",
                19.30000000,
                81.38333333,
                "Canary Islands"
            )
        )
        //Chile
        portsList.add(
            portsModel(
                "Antofagasta",
                23.65000000,
                70.41666667,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Arica",
                18.46666667,
                70.33333333,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Chanaral",
                26.35000000,
                70.63333333,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Iquique",
                20.20000000,
                70.15000000,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Montt",
                41.46666667,
                72.95000000,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Punta Arenas",
                53.16666667,
                70.90000000,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "San Antonio",
                33.58333333,
                71.61666667,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "San Vicente",
                36.73333333,
                73.15000000,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Talcahuano",
                36.68333333,
                73.10000000,
                "Chile"
            )
        )
        portsList.add(
            portsModel(
                "Valparaiso",
                33.03333333,
                71.63333333,
                "Chile"
            )
        )
        //China
        portsList.add(
            portsModel(
                "Dalian",
                38.91666667,
                121.66666667,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Fuzhou",
                26.05000000,
                119.30000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Guangzhou",
                23.10000000,
                113.23333333,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Haikou",
                20.01666667,
                110.26666667,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Lianyungang",
                34.73333333,
                119.45000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Fuzhou",
                26.05000000,
                119.30000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Guangzhou",
                23.10000000,
                113.23333333,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Haikou",
                20.01666667,
                110.26666667,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Lianyungang",
                34.73333333,
                119.45000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Nantong",
                32.00000000,
                120.80000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Ningbo",
                29.86666667,
                121.51666667,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Qingdao",
                36.05000000,
                120.03333333,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Qinhuangdao",
                40.00000000,
                119.05000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Shanghai",
                31.23333333,
                121.46666667,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Shantou",
                23.33333333,
                116.75000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Tianjin",
                39.10000000,
                117.00000000,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Xiamen",
                24.45000000,
                118.03333333,
                "China"
            )
        )
        portsList.add(
            portsModel(
                "Zhanjiang",
                21.18333333,
                110.40000000,
                "China"
            )
        )
        //Colombia
        portsList.add(
            portsModel(
                "Barranquilla",
                10.96666667,
                74.78333333,
                "Colombia"
            )
        )
        portsList.add(
            portsModel(
                "Buenaventura",
                3.88333333,
                77.91666667,
                "Colombia"
            )
        )
        portsList.add(
            portsModel(
                "Cartagena",
                10.43333333,
                75.55000000,
                "Colombia"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Bolivar",
                12.26666667,
                71.96666667,
                "Colombia"
            )
        )
        portsList.add(
            portsModel(
                "Tumaco",
                1.81666667,
                78.75000000,
                "Colombia"
            )
        )
        portsList.add(
            portsModel(
                "Turbo",
                8.00000000,
                76.83333333,
                "Colombia"
            )
        )
        //Comoros
        portsList.add(
            portsModel(
                "Moroni",
                11.70000000,
                43.73333333,
                "Comoros"
            )
        )
        portsList.add(
            portsModel(
                "Mutsamudu",
                12.16666667,
                44.40000000,
                "Comoros"
            )
        )
        //Congo
        portsList.add(
            portsModel(
                "Pointe Noire",
                4.78333333,
                11.81666667,
                "Congo"
            )
        )
        //Congo, Dem Republic of
        portsList.add(
            portsModel(
                "Banana",
                6.01666667,
                12.41666667,
                "Congo, Dem Republic of"
            )
        )
        portsList.add(
            portsModel(
                "Boma",
                5.85000000,
                13.05000000,
                "Congo, Dem."
            )
        )
        portsList.add(
            portsModel(
                "Boma",
                5.85000000,
                13.05000000,
                "Congo, Dem Republic of"
            )
        )
        //Costa Rica
        portsList.add(
            portsModel(
                "Caldera",
                9.90000000,
                84.71666667,
                "Costa Rica"
            )
        )
        portsList.add(
            portsModel(
                "Golfito",
                8.61666667,
                83.166666677,
                "Costa Rica"
            )
        )
        portsList.add(
            portsModel(
                "Puntarenas",
                9.96666667,
                84.83333333,
                "Costa Rica"
            )
        )
        //Côte d'Ivoire
        portsList.add(
            portsModel(
                "Abidjan",
                5.30000000,
                4.00000000,
                "Côte d'Ivoire"
            )
        )
        //Croatia
        portsList.add(
            portsModel(
                "Rijeka Bakar",
                45.31666667,
                14.43333333,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Zadar",
                44.11666667,
                15.23333333,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Dubrovnik",
                42.65000000,
                18.08333333,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Omisalj",
                45.20000000,
                14.55000000,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Ploce",
                43.05000000,
                17.43333333,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Pula",
                44.85000000,
                13.85000000,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Sibenik",
                43.73333333,
                15.88333333,
                "Croatia"
            )
        )
        portsList.add(
            portsModel(
                "Split",
                43.51666667,
                16.43333333,
                "Croatia"
            )
        )
        //Cuba
        portsList.add(
            portsModel(
                "Havana",
                23.15000000,
                82.35000000,
                "Cuba"
            )
        )
        portsList.add(
            portsModel(
                "Manzanillo",
                20.33333333,
                77.20000000,
                "Cuba"
            )
        )
        portsList.add(
            portsModel(
                "Matanzas",
                23.05000000,
                81.56666667,
                "Cuba"
            )
        )
        portsList.add(
            portsModel(
                "Nuevitas",
                21.55000000,
                77.26666667,
                "Cuba"
            )
        )
        portsList.add(
            portsModel(
                "Santiago de Cuba",
                19.83333333,
                75.86666667,
                "Cuba"
            )
        )
        //Cyprus
        portsList.add(
            portsModel(
                "Akrotiri",
                34.56666667,
                32.03333333,
                "Cyprus"
            )
        )
        portsList.add(
            portsModel(
                "Famagusta",
                35.11666667,
                33.95000000,
                "Cyprus"
            )
        )
        portsList.add(
            portsModel(
                "Larnaca",
                35.05000000,
                32.40000000,
                "Cyprus"
            )
        )
        portsList.add(
            portsModel(
                "Limassol",
                34.65000000,
                33.18333333,
                "Cyprus"
            )
        )
        portsList.add(
            portsModel(
                "Paphos",
                34.75000000,
                32.40000000,
                "Cyprus"
            )
        )
        portsList.add(
            portsModel(
                "Vassiliko",
                34.71666667,
                33.3166666,
                "Cyprus"
            )
        )
        //Denmark
        portsList.add(
            portsModel(
                "Aarhus",
                56.16666667,
                10.21666667,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Esbjerg",
                55.46666667,
                8.43333333,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Fredericia",
                55.55000000,
                9.75000000,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Frederikshavn",
                57.46666667,
                10.55000000,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Grenaa",
                56.41666667,
                10.93333333,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Odense",
                55.41666667,
                10.38333333,
                "Denmark"
            )
        )
        portsList.add(
            portsModel(
                "Ronne",
                55.08333333,
                14.68333333,
                "Denmark"
            )
        )
        //Djibouti
        portsList.add(
            portsModel(
                "Djibouti",
                11.60000000,
                43.13333333,
                "Djibouti"
            )
        )
        //Dominica
        portsList.add(
            portsModel(
                "Portsmouth",
                15.56666667,
                61.46666667,
                "Dominica"
            )
        )
        portsList.add(
            portsModel(
                "Roseau",
                15.28333333,
                61.40000000,
                "Dominica"
            )
        )
        //Dominica Republic
        portsList.add(
            portsModel(
                "Barahona",
                18.20000000,
                71.06666667,
                "Dominica Republic"
            )
        )
        portsList.add(
            portsModel(
                "La Romana",
                18.45000000,
                69.01666667,
                "Dominica Republic"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Plata",
                19.81666667,
                70.70000000,
                "Dominica"
            )
        )
        portsList.add(
            portsModel(
                "Rio Haina",
                18.41666667,
                70.00000000,
                "Dominica"
            )
        )
        portsList.add(
            portsModel(
                "San Pedro de Macoris",
                18.43333333,
                69.30000000,
                "Dominica Republic"
            )
        )
        portsList.add(
            portsModel(
                "Santo Domingo",
                18.46666667,
                18.46666667,
                "Dominica Republic"
            )
        )
        //Ecuador
        portsList.add(
            portsModel(
                "Esmeraldas",
                1.00000000,
                79.63333333,
                "Ecuador"
            )
        )
        portsList.add(
            portsModel(
                "Guayaquil",
                2.26666667,
                79.90000000,
                "Ecuador"
            )
        )
        portsList.add(
            portsModel(
                "La Libertad",
                2.20000000,
                80.91666667,
                "Ecuador"
            )
        )
        portsList.add(
            portsModel(
                "Manta",
                0.91666667,
                80.71666667,
                "Ecuador"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Bolivar",
                3.25000000,
                80.01666667,
                "Ecuador"
            )
        )
        portsList.add(
            portsModel(
                "San Lorenzo",
                1.16666667,
                78.83333333,
                "Ecuador"
            )
        )
        //Egypt
        portsList.add(
            portsModel(
                "Alexandria",
                31.13333333,
                29.81666667,
                "Egypt"
            )
        )
        portsList.add(
            portsModel(
                "Damietta",
                31.46666667,
                31.75000000,
                "Egypt"
            )
        )
        portsList.add(
            portsModel(
                "Port Said",
                31.26666667,
                32.31666667,
                "Egypt"
            )
        )
        portsList.add(
            portsModel(
                "Suez (Al Suweis)",
                29.96666667,
                32.55000000,
                "Egypt"
            )
        )
        //El Salvador
        portsList.add(
            portsModel(
                "Acajutla",
                13.58333333,
                89.83333333,
                "El Salvador"
            )
        )
        portsList.add(
            portsModel(
                "Cutuco",
                13.46666667,
                89.81666667,
                "El Salvador"
            )
        )
        //Equatorial Guinea
        portsList.add(
            portsModel(
                "Bata",
                1.86666667,
                9.76666667,
                "Equatorial Guinea"
            )
        )
        portsList.add(
            portsModel(
                "Ceiba Marine",
                1.41666667,
                9.23333333,
                "Equatorial Guinea"
            )
        )
        portsList.add(
            portsModel(
                "Malabo (Rey Malabo)",
                3.76666667,
                8.78333333,
                "Equatorial Guinea"
            )
        )
        //Estonia
        portsList.add(
            portsModel(
                "Pärnu",
                58.38333333,
                24.48333333,
                "Estonia"
            )
        )
        portsList.add(
            portsModel(
                "Tallinn",
                59.45000000,
                24.76666667,
                "Estonia"
            )
        )
        //Faroe Islands
        portsList.add(
            portsModel(
                "Klaksvik",
                62.23333333,
                6.58333333,
                "Faroe Islands"
            )
        )
        portsList.add(
            portsModel(
                "Torshavn",
                62.00000000,
                -6.766667,
                "Faroe Islands"
            )
        )
        //Fiji
        portsList.add(
            portsModel(
                "Labasa (Lambasa)",
                -16.433333,
                179.233333,
                "Fiji"
            )
        )
        // Ports near ±180° longitude need no wrap-around handling in distance(). cos(theta) is
        // unchanged when 360° is added or subtracted, so 179° and -179° come out 2° apart, not
        // 358°.
        portsList.add(
            portsModel(
                "Levuka",
                -17.683333,
                178.85,
                "Fiji"
            )
        )
        portsList.add(
            portsModel(
                "Savu Savu",
                16.816667,
                179.3,
                "Fiji"
            )
        )
        portsList.add(
            portsModel(
                "Suva",
                -18.133333,
                178.433333,
                "Fiji"
            )
        )
        //Finland
        portsList.add(
            portsModel(
                "Hamina",
                60.566667,
                27.183333,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Helsinki",
                60.166667,
                24.950000,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Kokkola",
                63.833333,
                23.133333,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Kotka",
                60.466667,
                26.950000,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Loviisa",
                60.400000,
                26.266667,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Oulu",
                65.000000,
                25.416667,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Pori",
                61.600000,
                21.483333,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Rauma",
                61.133333,
                21.500000,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Turku",
                60.450000,
                22.250000,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Uusikaupunki",
                60.466667,
                21.400000,
                "Finland"
            )
        )
        portsList.add(
            portsModel(
                "Vaasa",
                60.100000,
                21.600000,
                "Finland"
            )
        )
        //France
        portsList.add(
            portsModel(
                "Bordeaux",
                44.833333,
                -0.566667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Boulogne Sur Mer",
                50.750000,
                1.566667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Cherbourg",
                49.633333,
                -1.633333,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Dunkerque",
                51.050000,
                2.366667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "La Rochelle-Pallice",
                46.150000,
                -1.166667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Le Havre",
                49.500000,
                -0.116667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Marseille",
                43.316667,
                5.366667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Nantes-St. Nazaire",
                47.233333,
                -1.566667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Paris",
                48.950000,
                2.266667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Rouen",
                49.466667,
                1.066667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "St Malo",
                48.650000,
                -2.016667,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Strasbourg",
                48.566667,
                7.700000,
                "France"
            )
        )
        portsList.add(
            portsModel(
                "Toulon",
                43.116667,
                5.916667,
                "France"
            )
        )
        //French Guiana
        portsList.add(
            portsModel(
                "Cayenne",
                5.766667,
                -52.333333,
                "French Guiana"
            )
        )
        //French Polynesia
        portsList.add(
            portsModel(
                "Papeete",
                -17.550000,
                -149.566667,
                "French Polynesia"
            )
        )
        //Gabon
        portsList.add(
            portsModel(
                "Cap Lopez",
                -0.633333,
                8.700000,
                "Gabon"
            )
        )
        portsList.add(
            portsModel(
                "Libreville",
                0.283333,
                9.500000,
                "Gabon"
            )
        )
        portsList.add(
            portsModel(
                "Owendo",
                0.283333,
                9.500000,
                "Gabon"
            )
        )
        portsList.add(
            portsModel(
                "Port Gentil",
                -0.716667,
                8.800000,
                "Gabon"
            )
        )
        //Gambia
        portsList.add(
            portsModel(
                "Banjul",
                13.450000,
                -16.566667,
                "Gambia"
            )
        )
        //Georgia
        portsList.add(
            portsModel(
                "Batumi",
                41.650000,
                41.633333,
                "Georgia"
            )
        )
        portsList.add(
            portsModel(
                "Poti",
                42.150000,
                41.666667,
                "Georgia"
            )
        )
        portsList.add(
            portsModel(
                "Sukhumi",
                43.016667,
                40.966667,
                "Georgia"
            )
        )
        //Germany
        portsList.add(
            portsModel(
                "Brake",
                53.333333,
                8.483333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Bremen",
                53.116667,
                8.750000,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Bremerhaven",
                53.550000,
                8.583333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Duisburg",
                51.450000,
                6.716667,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Dusseldorf",
                51.216667,
                6.783333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Emden",
                53.350000,
                7.200000,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Hamburg",
                53.550000,
                9.983333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Karlsruhe",
                49.050000,
                8.700000,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Kiel",
                54.316667,
                10.166667,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Lubeck",
                53.866667,
                10.683333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Mannheim",
                49.533333,
                8.500000,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Rostock",
                54.150000,
                12.133333,
                "Germany"
            )
        )
        portsList.add(
            portsModel(
                "Wilhelmshavn",
                53.533333,
                8.133333,
                "Germany"
            )
        )
        //Ghana
        portsList.add(
            portsModel(
                "Takoradi",
                4.883333,
                -1.750000,
                "Ghana"
            )
        )
        portsList.add(
            portsModel(
                "Tema",
                5.633333,
                0.016667,
                "Ghana"
            )
        )
        //Gibraltar
        portsList.add(
            portsModel(
                "Gibraltar",
                36.133333,
                -5.350000,
                "Gibraltar"
            )
        )
        //Greece
        portsList.add(
            portsModel(
                "Eleusis",
                38.033333,
                23.550000,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Iraklion (Heraklion)",
                35.266667,
                25.150000,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Kavala",
                40.916667,
                24.416667,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Patras",
                38.250000,
                21.750000,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Piraeus",
                37.950000,
                23.633333,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Thessaloniki",
                40.633333,
                22.933333,
                "Greece"
            )
        )
        portsList.add(
            portsModel(
                "Volos",
                39.366667,
                22.950000,
                "Greece"
            )
        )
        //Greenland
        portsList.add(
            portsModel(
                "Holsteinsborg (Sisimiut)",
                6.933333,
                -53.666667,
                "Greenland"
            )
        )
        portsList.add(portsModel("Nanortalik", 60.133333, -45.233333, "Greenland"))
        portsList.add(
            portsModel(
                "Narsarsuaq",
                61.150000,
                -45.416667,
                "Greenland"
            )
        )
        portsList.add(portsModel("Nuuk (Godthaab)", 64.166667, -51.733333, "Greenland"))
        //Guadeloupe
        portsList.add(
            portsModel(
                "Gustavia",
                17.900000,
                -62.850000,
                "Guadeloupe"
            )
        )
        portsList.add(
            portsModel(
                "Pointe-a-Pitre",
                16.233333,
                -61.533333,
                "Guadeloupe"
            )
        )
        //Guam
        portsList.add(
            portsModel(
                "Apra (Agana)",
                13.450000,
                144.616667,
                "Guam"
            )
        )
        //Guatemala
        portsList.add(
            portsModel(
                "Champerico",
                14.300000,
                -91.916667,
                "Guatemala"
            )
        )
        portsList.add(portsModel("Puerto Barrios", 15.716667, -88.616667, "Guatemala"))
        portsList.add(portsModel("Santo Tomas De Castilla", 15.700000, -88.616667, "Guatemala"))
        //Guinea
        portsList.add(
            portsModel(
                "Conakry",
                9.516667,
                -13.716667,
                "Guinea"
            )
        )
        portsList.add(
            portsModel(
                "Port Kamsar",
                10.650000,
                -14.616667,
                "Guinea"
            )
        )
        //Guinea-Bissau
        portsList.add(
            portsModel(
                "Bissau",
                11.850000,
                -15.583333,
                "Guinea-Bissau"
            )
        )
        //Guyana
        portsList.add(
            portsModel(
                "Georgetown",
                6.816667,
                -58.166667,
                "Guyana"
            )
        )
        portsList.add(
            portsModel(
                "New Amsterdam",
                6.233333,
                -57.516667,
                "Guyana"
            )
        )
        //Haiti
        portsList.add(
            portsModel(
                "Port Au Prince",
                18.550000,
                -72.350000,
                "Haiti"
            )
        )
        //Honduras
        portsList.add(
            portsModel(
                "La Ceiba",
                15.766667,
                -86.833333,
                "Honduras"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Castilla",
                16.016667,
                -86.050000,
                "Honduras"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Cortes",
                15.850000,
                -87.933333,
                "Honduras"
            )
        )
        portsList.add(
            portsModel(
                "San Lorenzo",
                13.400000,
                -87.416667,
                "Honduras"
            )
        )
        portsList.add(
            portsModel(
                "Tela",
                15.783333,
                -87.450000,
                "Honduras"
            )
        )
        //Hong Kong
        portsList.add(
            portsModel(
                "Hong Kong",
                22.300000,
                114.166667,
                "Hong Kong"
            )
        )
        //Iceland
        portsList.add(
            portsModel(
                "Akureyri",
                65.683333,
                -18.050000,
                "Iceland"
            )
        )
        portsList.add(
            portsModel(
                "Hafnarfjordur",
                64.066667,
                -21.966667,
                "Iceland"
            )
        )
        portsList.add(
            portsModel(
                "Isafjordur",
                66.083333,
                -23.100000,
                "Iceland"
            )
        )
        portsList.add(
            portsModel(
                "Keflavik",
                64.000000,
                -22.550000,
                "Iceland"
            )
        )
        portsList.add(
            portsModel(
                "Reykjavik",
                64.133333,
                -21.933333,
                "Iceland"
            )
        )
        portsList.add(
            portsModel(
                "Vestmannaeyjar",
                63.433333,
                -20.266667,
                "Iceland"
            )
        )
        //India
        portsList.add(
            portsModel(
                "Bombay (Mumbai)",
                18.983333,
                72.816667,
                "India"
            )
        )

        portsList.add(
            portsModel(
                "Calcutta (Kolkata)",
                22.533333,
                88.366667,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Chennai (Madras)",
                13.100000,
                80.266667,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Cochin",
                9.966667,
                76.250000,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Kandla",
                23.000000,
                70.200000,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Nhava Sheva",
                18.950000,
                72.966667,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Tuticorin",
                8.750000,
                78.166667,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Vishakhapatnam",
                17.683333,
                83.300000,
                "India"
            )
        )
        portsList.add(
            portsModel(
                "Cilacap, Java",
                -8.733333,
                109.000000,
                "India"
            )
        )
        //Indonesia
        portsList.add(
            portsModel(
                "Cirebon, Java",
                -6.683333,
                108.550000,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Jakarta, Java",
                -6.100000,
                106.866667,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Kupang, Timor",
                -10.166667,
                123.566667,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Palembang, Sumatra",
                -2.983333,
                104.750000,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Semarang, Sumatra",
                -6.883333,
                110.400000,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Surabaya, Sumatra",
                -1.216667,
                112.733333,
                "Indonesia"
            )
        )
        portsList.add(
            portsModel(
                "Ujung Pandang",
                -5.133333,
                119.400000,
                "Indonesia"
            )
        )
        //Iran
        portsList.add(
            portsModel(
                "Abadan",
                30.333333,
                48.333333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Bandar Abbas",
                30.333333,
                56.283333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Bandar Anzali",
                37.466667,
                49.466667,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Bandar Mahshahr",
                30.450000,
                49.333333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Bushehr",
                28.983333,
                50.833333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Imam Khomeini",
                30.416667,
                40.066667,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Khorramshahr",
                30.433333,
                48.183333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Lavan",
                26.783333,
                53.333333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Sirri Island",
                25.900000,
                54.550000,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Basra",
                30.550000,
                47.783333,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Khor al Zubair",
                30.183333,
                47.900000,
                "Iran"
            )
        )
        portsList.add(
            portsModel(
                "Umm Qasr",
                24.900000,
                51.583333,
                "Iran"
            )
        )
        //Ireland
        portsList.add(
            portsModel(
                "Arklow",
                52.800000,
                -6.150000,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Cork",
                51.833333,
                8.283333,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Drogheda",
                53.716667,
                6.300000,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Dublin",
                53.350000,
                -6.266667,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Foynes",
                52.600000,
                -9.100000,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Galway",
                53.266667,
                -9.050000,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "New Ross",
                52.383333,
                -6.933333,
                "Ireland"
            )
        )
        portsList.add(
            portsModel(
                "Waterford",
                52.250000,
                -7.116667,
                "Ireland"
            )
        )
        //Israel
        portsList.add(
            portsModel(
                "Ashdod",
                31.833333,
                34.633333,
                "Israel"
            )
        )
        portsList.add(
            portsModel(
                "Ashkelon",
                31.633333,
                34.533333,
                "Israel"
            )
        )
        portsList.add(
            portsModel(
                "Eilat",
                29.533333,
                34.950000,
                "Israel"
            )
        )
        portsList.add(
            portsModel(
                "Hadera",
                32.466667,
                34.883333,
                "Israel"
            )
        )
        portsList.add(
            portsModel(
                "Haifa",
                32.816667,
                35.000000,
                "Israel"
            )
        )
        //Italy
        portsList.add(
            portsModel(
                "Augusta",
                37.216667,
                15.233333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Bagnoli",
                40.800000,
                14.166667,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Bari",
                41.133333,
                16.866667,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Brindisi",
                40.650000,
                17.933333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Gela",
                37.066667,
                14.250000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Genoa",
                44.400000,
                8.900000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "La Spezia",
                44.016667,
                9.850000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Livorno",
                43.550000,
                10.333333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Messina",
                38.183333,
                15.566667,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Milazzo",
                38.216667,
                15.266667,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Napoli (Naples)",
                40.833333,
                14.250000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Palermo",
                38.116667,
                13.333333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Palermo",
                38.116667,
                13.333333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Porto Torres",
                40.850000,
                8.500000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Ravenna",
                44.416667,
                12.300000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Sarroch (Porto Foxi)",
                39.083333,
                9.033333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Savona-Vado",
                44.300000,
                8.483333,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Taranto",
                40.483333,
                17.216667,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Trieste",
                45.650000,
                13.750000,
                "Italy"
            )
        )
        portsList.add(
            portsModel(
                "Venice",
                45.433333,
                12.333333,
                "Italy"
            )
        )
        //Jamaica
        portsList.add(
            portsModel(
                "Kingston",
                17.983333,
                76.833333,
                "Jamaica"
            )
        )
        portsList.add(
            portsModel(
                "Montego Bay",
                18.500000,
                77.933333,
                "Jamaica"
            )
        )
        portsList.add(
            portsModel(
                "Port Antonio",
                18.200000,
                -76.450000,
                "Jamaica"
            )
        )
        portsList.add(
            portsModel(
                "Port Esquivel",
                17.883333,
                -77.133333,
                "Jamaica"
            )
        )
        portsList.add(
            portsModel(
                "Rocky Point",
                17.883333,
                -77.133333,
                "Jamaica"
            )
        )
        //Japan
        portsList.add(
            portsModel(
                "Akita",
                39.750000,
                140.050000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Amagasaki",
                34.533333,
                135.400000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Chiba",
                35.600000,
                140.116667,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Hachinohe",
                40.550000,
                141.550000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Hakodate, Hokkaido",
                41.783333,
                140.700000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Higashiharima",
                34.716667,
                134.750000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Himeji",
                34.783333,
                134.683333,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Hiroshima",
                34.333333,
                132.416667,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Kawasaki",
                35.533333,
                139.766667,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Kinuura",
                34.866667,
                136.950000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Kobe",
                34.666667,
                135.200000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Kushiro, Hokkaido",
                42.966667,
                144.350000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Mizushima",
                34.516667,
                133.750000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Moji",
                33.950000,
                130.966667,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Nagoya",
                35.083333,
                136.883333,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Osaka",
                34.650000,
                135.433333,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Sakai",
                34.566667,
                135.450000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Sakata",
                38.933333,
                139.800000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Shimizu",
                35.000000,
                138.500000,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Tokyo",
                35.716667,
                139.766667,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Tomakomai, Hokkaido",
                42.583333,
                141.583333,
                "Japan"
            )
        )
        portsList.add(
            portsModel(
                "Yokohama",
                35.450000,
                139.650000,
                "Japan"
            )
        )
        //Jordon
        portsList.add(
            portsModel(
                "Aqaba (El Akaba)",
                29.516667,
                35.016667,
                "Jordon"
            )
        )
        //Kenya
        portsList.add(
            portsModel(
                "Lamu",
                -2.283333,
                40.900000,
                "Kenya"
            )
        )
        portsList.add(
            portsModel(
                "Mombasa",
                -4.066667,
                39.666667,
                "Kenya"
            )
        )
        //Kiribati
        portsList.add(
            portsModel(
                "Betio (Tarawa)",
                1.416667,
                172.900000,
                "Kiribati"
            )
        )
        //Korea (North)
        portsList.add(
            portsModel(
                "Chongjin",
                41.766667,
                129.816667,
                "Korea (North)"
            )
        )
        portsList.add(
            portsModel(
                "Haeju",
                38.000000,
                125.700000,
                "Korea (North)"
            )
        )
        portsList.add(
            portsModel(
                "Nampo",
                38.733333,
                125.416667,
                "Korea (North)"
            )
        )
        //Korea (South)
        portsList.add(
            portsModel(
                "Busan (Pusan)",
                35.083333,
                129.050000,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Chinhae",
                35.116667,
                128.700000,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Inchon",
                37.466667,
                126.616667,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Masan",
                35.183333,
                128.600000,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Mokpo",
                34.766667,
                126.383333,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Pohang",
                36.033333,
                129.433333,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Tonghae",
                37.500000,
                129.150000,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Ulsan",
                35.450000,
                129.383333,
                "Korea (South)"
            )
        )
        portsList.add(
            portsModel(
                "Yosu (Yeosu)",
                34.733333,
                127.750000,
                "Korea (South)"
            )
        )
        //Kuwait
        portsList.add(
            portsModel(
                "Mina al Ahmadi",
                29.066667,
                48.166667,
                "Kuwait"
            )
        )
        portsList.add(
            portsModel(
                "Mina Saud",
                28.750000,
                48.400000,
                "Kuwait"
            )
        )
        portsList.add(
            portsModel(
                "Shuwaikh",
                29.350000,
                47.933333,
                "Kuwait"
            )
        )
        //Latvia
        portsList.add(
            portsModel(
                "Liepaja",
                56.500000,
                21.000000,
                "Latvia"
            )
        )
        portsList.add(
            portsModel(
                "Riga",
                56.966667,
                24.100000,
                "Latvia"
            )
        )
        portsList.add(
            portsModel(
                "Ventspils",
                57.400000,
                21.550000,
                "Latvia"
            )
        )
        //Lebanon
        portsList.add(
            portsModel(
                "Beirut",
                33.900000,
                35.500000,
                "Lebanon"
            )
        )
        portsList.add(
            portsModel(
                "Chekka",
                34.300000,
                35.600000,
                "Lebanon"
            )
        )
        portsList.add(
            portsModel(
                "Selaata",
                34.283333,
                35.666667,
                "Lebanon"
            )
        )
        portsList.add(
            portsModel(
                "Sidon",
                33.500000,
                35.350000,
                "Lebanon"
            )
        )
        portsList.add(
            portsModel(
                "Tripoli",
                34.466667,
                35.816667,
                "Lebanon"
            )
        )
        //Liberia
        portsList.add(
            portsModel(
                "Buchanan",
                5.900000,
                -10.066667,
                "Liberia"
            )
        )
        portsList.add(
            portsModel(
                "Greenville",
                4.983333,
                -9.050000,
                "Liberia"
            )
        )
        portsList.add(
            portsModel(
                "Monrovia",
                6.333333,
                -10.833333,
                "Liberia"
            )
        )
        //Libya
        portsList.add(
            portsModel(
                "Bingazi (Benghazi)",
                32.100000,
                20.050000,
                "Libya"
            )
        )
        portsList.add(
            portsModel(
                "Derna",
                32.766667,
                22.650000,
                "Libya"
            )
        )
        portsList.add(
            portsModel(
                "Marsa El Brega",
                30.416667,
                19.566667,
                "Libya"
            )
        )
        portsList.add(
            portsModel(
                "Misurata (Qasr Ahmed)",
                32.366667,
                15.216667,
                "Libya"
            )
        )
        portsList.add(portsModel("Ras Lanuf", 30.516667, 18.583333, "Libya"))
        portsList.add(
            portsModel(
                "Tobruk",
                32.066667,
                24.000000,
                "Libya"
            )
        )
        portsList.add(
            portsModel(
                "Tripoli",
                32.900000,
                13.216667,
                "Libya"
            )
        )
        portsList.add(
            portsModel(
                "Zuara",
                32.916667,
                12.116667,
                "Libya"
            )
        )
        //Lithuania
        portsList.add(
            portsModel(
                "Klaipeda",
                55.716667,
                21.116667,
                "Lithuania"
            )
        )
        //Macau
        portsList.add(
            portsModel(
                "Macau ",
                22.200000,
                113.550000,
                "Macau"
            )
        )
        //Madagascar
        portsList.add(
            portsModel(
                "Antsiranana ",
                12.216667,
                49.316667,
                "Madagascar"
            )
        )
        // From here on most names end with one or more spaces, for example "Majunga ". Any lookup
        // by exact name must include the spaces or trim both sides first.
        portsList.add(
            portsModel(
                "Majunga ",
                15.716667,
                46.333333,
                "Madagascar"
            )
        )
        portsList.add(
            portsModel(
                "Toamasina ",
                -18.133333,
                49.366667,
                "Madagascar"
            )
        )
        portsList.add(
            portsModel(
                "Tulear  ",
                -23.350000,
                43.666667,
                "Madagascar"
            )
        )
        //Malaysia
        portsList.add(
            portsModel(
                "Bintulu, Sarawak  ",
                3.266667,
                112.983333,
                "Malaysia"
            )
        )
        portsList.add(
            portsModel(
                "Kuching, Sarawak  ",
                1.566667,
                110.350000,
                "Malaysia"
            )
        )
        //Morocco
        portsList.add(
            portsModel(
                "Casablanca  ",
                33.600000,
                -7.61167,
                "Morocco"
            )
        )
        //Netherlands
        portsList.add(
            portsModel(
                "Amsterdam  ",
                33.600000,
                -7.61167,
                "Morocco"
            )
        )
        portsList.add(
            portsModel(
                "Dordrecht  ",
                51.816667,
                4.666667,
                "Netherlands"
            )
        )
        portsList.add(
            portsModel(
                "IJmuiden  ",
                52.450000,
                4.583333,
                "Netherlands"
            )
        )
        portsList.add(
            portsModel(
                "Terneuzen  ",
                51.333333,
                3.833333,
                "Netherlands"
            )
        )
        //Netherlands Antilles
        portsList.add(
            portsModel(
                "Willemstad  ",
                12.100000,
                -68.933333,
                "Netherlands Antilles"
            )
        )
        //New Zealand
        portsList.add(
            portsModel(
                "Wellington  ",
                41.283333,
                174.783333,
                "New Zealand"
            )
        )
        //Nicaragua
        portsList.add(
            portsModel(
                "El Bluff  ",
                12.000000,
                -83.683333,
                "Nicaragua"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Sandino  ",
                12.200000,
                -86.766667,
                "Nicaragua"
            )
        )
        //Nigeria
        portsList.add(
            portsModel(
                "Calabar  ",
                4.966667,
                8.316667,
                "Nigeria"
            )
        )
        portsList.add(
            portsModel(
                "Onne  ",
                4.650000,
                7.157,
                "Nigeria"
            )
        )
        portsList.add(
            portsModel(
                "Warri  ",
                5.500000,
                5.733333,
                "Nigeria"
            )
        )
        //Northern MarianaIslands
        portsList.add(
            portsModel(
                "Saipan  ",
                15.216667,
                145.733333,
                "Northern MarianaIslands"
            )
        )
        //Norway
        portsList.add(
            portsModel(
                "Haugesund  ",
                59.416667,
                5.266667,
                "Norway"
            )
        )
        //Panama
        portsList.add(
            portsModel(
                "Cristobal  ",
                9.350000,
                -79.916667,
                "Panama"
            )
        )
        //Philippines
        portsList.add(
            portsModel(
                "Iloilo  ",
                10.683333,
                122.583333,
                "Philippines"
            )
        )
        portsList.add(
            portsModel(
                "Jolo  ",
                6.050000,
                121.000000,
                "Philippines"
            )
        )
        portsList.add(
            portsModel(
                "Manila  ",
                14.583333,
                120.966667,
                "Philippines"
            )
        )
        //Poland
        portsList.add(
            portsModel(
                "Gdynia  ",
                54.533333,
                18.566667,
                "PhilipPolandpines"
            )
        )
        portsList.add(
            portsModel(
                "Gdynia  ",
                54.533333,
                18.566667,
                "Poland"
            )
        )
        portsList.add(
            portsModel(
                "Szczecin  ",
                53.416667,
                14.533333,
                "Poland"
            )
        )
        //Qatar
        portsList.add(
            portsModel(
                "Umm Said (Mesaieed)  ",
                24.900000,
                51.566667,
                "Qatar"
            )
        )
        //Russia
        portsList.add(
            portsModel(
                "Vladivostok  ",
                43.166667,
                132.000000,
                "Russia"
            )
        )
        //Saudi Arabia
        portsList.add(
            portsModel(
                "Dammam  ",
                26.500000,
                50.200000,
                "Saudi Arabia"
            )
        )
        //Sloveniaa
        portsList.add(
            portsModel(
                "Koper  ",
                45.516667,
                13.733333,
                "Sloveniaa"
            )
        )
        portsList.add(
            portsModel(
                "Koper  ",
                45.516667,
                13.733333,
                "Sloveniaa"
            )
        )
        //South Africa
        portsList.add(
            portsModel(
                "Mossel Bay  ",
                -34.166667,
                22.150000,
                "South Africa"
            )
        )
        //Spain
        portsList.add(
            portsModel(
                "Huelva  ",
                37.266667,
                -6.916667,
                "Spain"
            )
        )
        portsList.add(
            portsModel(
                "Huelva  ",
                37.266667,
                -6.916667,
                "Spain"
            )
        )
        portsList.add(
            portsModel(
                "Santander  ",
                43.466667,
                -3.816667,
                "Spain"
            )
        )
        //Sweden
        portsList.add(
            portsModel(
                "Stockholm  ",
                59.316667,
                18.050000,
                "Sweden"
            )
        )
        portsList.add(
            portsModel(
                "Stockholm  ",
                59.316667,
                18.050000,
                "Sweden"
            )
        )
        //Taiwan
        portsList.add(
            portsModel(
                "Taichung  ",
                24.283333,
                120.500000,
                "Taiwan"
            )
        )
        portsList.add(
            portsModel(
                "Masoko  ",
                8.933333,
                120.500000,
                "Taiwan"
            )
        )
        portsList.add(
            portsModel(
                "Masoko  ",
                8.933333,
                120.500000,
                "Taiwan"
            )
        )
        //Tanzania
        portsList.add(
            portsModel(
                "Pangani  ",
                -5.450000,
                39.000000,
                "Tanzania"
            )
        )
        //Thailand
        portsList.add(
            portsModel(
                "Bangkok  ",
                13.433333,
                100.583333,
                "Thailand"
            )
        )
        portsList.add(
            portsModel(
                "Bangkok  ",
                13.433333,
                100.583333,
                "Thailand"
            )
        )
        portsList.add(
            portsModel(
                "Glasgow  ",
                55.866667,
                -4.350000,
                "Thailand"
            )
        )
        portsList.add(
            portsModel(
                "Hull  ",
                53.733333,
                0.233333,
                "Thailand"
            )
        )
        //United Kingdom
        portsList.add(
            portsModel(
                "London  ",
                51.500000,
                -0.083333,
                "United Kingdom"
            )
        )
        portsList.add(
            portsModel(
                "Plymouth  ",
                50.366667,
                -4.150000,
                "United Kingdom"
            )
        )
        portsList.add(
            portsModel(
                "Sullom Voe  ",
                60.450000,
                -1.283333,
                "United Kingdom"
            )
        )
        portsList.add(
            portsModel(
                "Teesport  ",
                54.650000,
                -1.133333,
                "United Kingdom"
            )
        )
        portsList.add(
            portsModel(
                "Tyne ",
                55.016667,
                -1.400000,
                "United Kingdom"
            )
        )
        //United Arab Emirates
        portsList.add(
            portsModel(
                "Ajman ",
                25.416667,
                55.433333,
                "United ArabEmirates"
            )
        )
        portsList.add(
            portsModel(
                "Mina Saqr ",
                25.966667,
                56.050000,
                "United Arab Emirates"
            )
        )
        //United States
        portsList.add(
            portsModel(
                "Ashtabula ",
                41.900000,
                -80.800000,
                "United States"
            )
        )
        portsList.add(
            portsModel(
                "Baltimore ",
                39.283333,
                76.583333,
                "United States"
            )
        )
        portsList.add(
            portsModel(
                "Los Angeles ",
                33.716667,
                -82.916667,
                "United States"
            )
        )
        portsList.add(
            portsModel(
                "Plaquemines(Louisiana)s ",
                30.216667,
                -91.300000,
                "United States"
            )
        )
        portsList.add(
            portsModel(
                "Texas City ",
                29.3666677,
                -94.883333,
                "United States"
            )
        )
        portsList.add(
            portsModel(
                "Nueva Palmira ",
                -33.866667,
                -58.333333,
                "United States"
            )
        )
        //Venezuela
        portsList.add(
            portsModel(
                "Punta Cardon ",
                11.633333,
                -70.233333,
                "Venezuela"
            )
        )
        portsList.add(
            portsModel(
                "Puerto Cabello ",
                10.483333,
                -68.016667,
                "Venezuela"
            )
        )
        portsList.add(
            portsModel(
                "Palua ",
                8.366667,
                -62.700000,
                "Venezuela"
            )
        )
        //Vietnam
        portsList.add(
            portsModel(
                "Ho Chi Minh City ",
                10.833333,
                106.750000,
                "Vietnam"
            )
        )
        portsList.add(
            portsModel(
                "Nha Trang ",
                12.200000,
                109.216667,
                "Vietnam"
            )
        )
        //Virgin Islands
        portsList.add(
            portsModel(
                "Christiansted, St.roix ",
                17.750000,
                -64.683333,
                "Virgin Islands"
            )
        )
        portsList.add(
            portsModel(
                "Limetree Bay ",
                17.683333,
                -64.733333,
                "Virgin Islands"
            )
        )
        //Yemen
        portsList.add(
            portsModel(
                "Aden ",
                12.800000,
                44.900000,
                "Yemen"
            )
        )
        portsList.add(
            portsModel(
                "Hodeidah ",
                14.800000,
                42.916667,
                "Yemen"
            )
        )
        portsList.add(
            portsModel(
                "Mokha ",
                113.350000,
                43.200000,
                "Yemen"
            )
        )

        // Hundreds of objects are allocated on every call. getNearestPorts calls this twice, so
        // that cost is paid twice per lookup.
        return portsList
    }

    // Appends a copy of every port with its distance from the current location, then reports the list
    fun getNearestPorts(context: Context, nearBy: nearby) {
        // ports is a separate instance from sortedList. Appending to sortedList while iterating
        // ports therefore does not throw ConcurrentModificationException. Iterating and appending
        // to the same list would.
        val ports = getportsList()


        // Logs only the catalogue size, under the tag "sizeoftheList". It says nothing about the
        // size of the list handed to the callback.
        Log.d("sizeoftheList", ports.size.toString())
      // Entries with distances are appended after whatever this call returns. Nothing in this
      // method orders them by distance, so a receiver that needs nearest-first order must sort the
      // list itself.
      var sortedList=  getportsList()

        // i counts ports processed so far, starting at 1. It therefore equals ports.size on the
        // last element, which makes the callback fire exactly once. If ports is empty, the loop
        // never runs and the callback is never invoked.
        var i = 1

            for (port in ports) {


                // The current position comes first, but the order does not matter. Swapping the
                // points flips the sign of theta, and cos(-x) == cos(x), so the result is the
                // same. The !! on lat and long throws NullPointerException if either is null;
                // every entry in getportsList passes both.
                var distance = distance(
                    currentLat,
                    curetnLong,
                    port.lat!!,
                    port.long!!
                )

                // The copy carries the computed distance as its fifth argument. The port read from
                // ports is not modified.
                sortedList.add(portsModel(port.name,port.lat,port.long,port.desc,distance))
                // Checked on every iteration rather than after the loop, so the callback runs
                // while still inside the loop body, before the final i++.
                if (i>=ports.size){
                    // Called synchronously on the thread that called getNearestPorts; nothing here
                    // switches threads. The receiver gets the same list instance that was appended
                    // to, not a copy.
                    nearBy.oncomolete(sortedList)
                }

                i++
            }
        }


    // Great-circle distance in statute miles (60 nautical miles per degree, 1.1515 miles per nautical mile)
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Difference in longitude, in degrees. Its sign and any multiple of 360° have no effect,
        // because it is used only inside cos(). For example, 10° and -350° give the same result.
        val theta = lon1 - lon2
        // Spherical law of cosines: cos(c) = sin(lat1)·sin(lat2) + cos(lat1)·cos(lat2)·cos(Δlon),
        // where c is the central angle between the points. Mathematically the value lies in [-1,
        // 1]. Every angle is converted to radians first, because kotlin.math sin and cos take
        // radians.
        var dist = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(deg2rad(lat1)) * cos(
            deg2rad(
                lat2
            )
        ) * cos(deg2rad(theta))
        // acos gives the central angle in radians, in the range [0, π]. An argument outside [-1,
        // 1] gives NaN, and NaN then carries through the rest of the calculation.
        dist = acos(dist)
        // The angle is converted back to degrees so it can be scaled by the per-degree factor on
        // the next line. For example, π/2 becomes 90.0.
        dist = rad2deg(dist)
        // Worked numbers: 1° of arc gives 60 × 1.1515 = 69.09 miles. Two equator points 90° apart
        // give 5400 × 1.1515 = 6218.1 miles. The largest possible result, 180°, gives 10800 ×
        // 1.1515 = 12436.2 miles. Dropping the 1.1515 factor leaves nautical miles; multiplying by
        // 60 × 1.852 instead gives kilometres.
        dist = dist * 60 * 1.1515

        return dist
    }

    /**
     * Degrees to radians, for example 180.0 → π and 90.0 → π/2. The input range is not checked, so
     * values beyond ±360 still convert without error.
     */
    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    /**
     * Radians to degrees, the inverse of deg2rad, for example π → 180.0. Applied to the acos
     * result, the output lies in [0, 180].
     */
    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }
}
