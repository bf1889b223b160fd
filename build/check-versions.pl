#!/usr/bin/perl
# Maven settles a version conflict by "nearest wins", Gradle (which the AndroidX POMs were
# written for) by "highest wins". A library may then get an older dependency than it was built
# against (missing classes at run time). Reads `mvn dependency:tree -Dverbose` output and fails,
# naming the pins to add to <dependencyManagement>, when an older version was picked.
# usage: check-versions.pl TREE_FILE
use strict; use warnings;
my %ok = ('com.google.guava:listenablefuture' => 1);   # 9999.0-empty-... is Guava's "no classes" marker
sub cmpv { my @a = split /[.\-]/, $_[0]; my @b = split /[.\-]/, $_[1];
  while (@a || @b) { my ($x, $y) = (shift(@a) // 0, shift(@b) // 0);
    my $c = ($x =~ /^\d+$/ && $y =~ /^\d+$/) ? $x <=> $y : $x cmp $y; return $c if $c; } 0 }
my %want;
open my $t, '<', $ARGV[0] or die "$ARGV[0]: $!";
while (<$t>) {
  next unless /\(([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):\w+ - omitted for conflict with ([\w.\-]+)\)/;
  my ($ga, $asked, $got) = ("$1:$2", $4, $5);
  next if $ok{$ga} || cmpv($asked, $got) <= 0;
  $want{$ga} = $asked if !$want{$ga} || cmpv($asked, $want{$ga}) > 0;
  $want{"$ga got"} = $got;
}
my @bad = grep { !/ got$/ } sort keys %want;
exit 0 unless @bad;
print STDERR "check-versions: Maven picked an older version than a POM asks for; pin these in <dependencyManagement>:\n";
printf STDERR "  %s %s (Maven picked %s)\n", $_, $want{$_}, $want{"$_ got"} for @bad;
exit 1;
