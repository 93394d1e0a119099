package sk.garvirio.percenta.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One saved calculation. calcType holds Enums.CalcKind.getCalculationKindNumber of its kind.
 */
@Entity(tableName = "history")
public class HistoryItem {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public int calcType;

    public double value1;
    public double value2;
    public double value3;

    public double result;

    public Date date;
}
